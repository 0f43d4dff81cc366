package app.scripts

import com.dallemex.core.models.webview.FdnIterationFinishedMessage
import com.dallemex.core.models.webview.FdnScrapedOrderMessage

/**
 * What a screen hears from the WebViewScriptRunner while a script sequence runs.
 */
interface OnScriptEventsListener {
    fun onScriptStarted()

    fun onShowLoading()

    fun onHideLoading()

    fun onScrapedOrder(message: FdnScrapedOrderMessage)

    fun onIterationFinished(message: FdnIterationFinishedMessage)

    // A step has run (isSuccess) or has timed out; message is the step's url.
    fun onStatusMessage(message: String, isSuccess: Boolean)

    fun onUnknownMessage(message: String)

    // The run is over; message is the code the page posted, or the runner's own.
    fun onScriptFinished(message: String)
}
