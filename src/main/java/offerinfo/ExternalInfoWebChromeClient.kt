package offerinfo

import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Lets a "tell me more" page ask for the device's location and pick files. A location request
 * waits in [callback] for [origin] while the screen asks for the permissions; a file pick waits
 * in [filePathCallback] while the chooser is open.
 */
class ExternalInfoWebChromeClient(
    private val hasLocationPermissions: () -> Boolean,
    private val requestLocationPermissions: () -> Unit,
    private val startFileChooser: (FileChooserParams?) -> Unit
) : WebChromeClient() {

    var origin: String? = null

    var callback: ((String?, Boolean, Boolean) -> Unit)? = null

    var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback) {
        if (hasLocationPermissions()) {
            callback.invoke(origin, true, false)
        } else {
            this.origin = origin
            this.callback = callback::invoke
            requestLocationPermissions()
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // A pick still pending is answered with nothing before the new one starts.
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        startFileChooser(fileChooserParams)
        return true
    }
}
