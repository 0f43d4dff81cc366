/*
 * Runs a queue of FDN retailers one at a time and publishes the progress as LiveData for the
 * screen. startScrapping takes a retailer from pendingRetailers, records it as current and
 * running, and starts its session in viewModelScope. A failed run goes through onScriptFailed,
 * which saves the log buffer's text and then calls nextRetailer. nextRetailer resets the
 * per-retailer state, sets a still-pending runner aside in failedRetailers, and then either starts
 * the next retailer or ends scraping with the result. markRetailerCompleted takes a retailer out
 * of the queue, onTryAgain puts the failed ones back, and a preference change reselects
 * pendingRetailer in the list.
 */
package com.dallemex.dallemex.presentation.offers.fdn

import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.dallemex.dallemex.presentation.offers.reviews.models.SelectableRetailer
import com.dallemex.core.models.ScrapingStartMode
import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.domain.models.RetailerConfiguration
import com.dallemex.domain.models.api.requests.SaveLogRequest
import com.dallemex.domain.models.usecases.GetFdnScriptSequence
import com.dallemex.domain.models.usecases.GetSupportedFdns
import kotlinx.coroutines.launch
import listeners.ScriptResultListener
import app.logs.LogBuffer
import params.GetRetailersParams
import app.core.results.Success
import app.scripts.ScriptResult
import app.scripts.ScriptRunParameters
import app.state.Event
import app.model.ToggleState
import app.di2.GetIntPreferenceUseCase
import app.di2.GetLastFdnOrderUseCase
import app.di2.SaveFdnOrderUseCase
import app.di2.SaveReviewUseCase
import app.di2.SetIntPreferenceUseCase

class FdnOrdersViewModel(
    val hasRetailerCredentials: SetIntPreferenceUseCase,
    val getRetailerCredentials: GetIntPreferenceUseCase,
    private val getSupportedFdns: GetSupportedFdns,
    val getLastFdnOrder: GetLastFdnOrderUseCase,
    val getFdnScriptSequence: GetFdnScriptSequence,
    private val safePreferences: SafeSharedPreferences,
    val saveOrder: SaveFdnOrderUseCase,
    val saveLog: SaveReviewUseCase
) : ViewModel() {

    companion object {
        private val TAG = FdnOrdersViewModel::class.simpleName
    }

    /**
     * Must be assigned before any method that logs is called, including startScrapping,
     * onScriptFailed, nextRetailer, onTryAgain and both save callbacks; otherwise reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var _logger: LogBuffer

    /**
     * When preferences change, resetPendingRetailer selects the list row whose retailerId matches
     * this one and then sets it back to null.
     */
    var pendingRetailer: RetailerConfiguration? = null

    val mutableScraping = MediatorLiveData<Boolean>()
    /**
     * This is the same object as mutableScraping, not a read-only view, and ScriptResultListener
     * also writes to it.
     */
    val scraping = mutableScraping

    val mutableRetailers = MutableLiveData<List<SelectableRetailer>>()
    val retailers = mutableRetailers

    /**
     * Both are HashSets, so the "first" retailer startScrapping picks follows hash order, not the
     * order retailers were added.
     */
    val pendingRetailers = hashSetOf<RetailerConfiguration>()
    val completedRetailers = hashSetOf<RetailerConfiguration>()

    // The script sequence to run for the current retailer, with its parameters.
    val mutableProgress = MutableLiveData<Success<ScriptRunParameters>?>()
    val progress = mutableProgress

    val mutableIsScraping = MediatorLiveData<Boolean>()
    val isScraping = mutableIsScraping

    val mutableScriptFailure = MutableLiveData<ScriptResult>()
    val scrapingResult = mutableScriptFailure

    private val mutableNextRetailer = MutableLiveData<Event<Unit>?>()
    val nextRetailer = mutableNextRetailer

    private val mutableRefresh = MutableLiveData<Success<Unit>>()
    val refresh = mutableRefresh

    val mutableRetailerName = MutableLiveData("")

    val mutableRetailerInfo = MutableLiveData("")

    private val mutableLog = MutableLiveData("")
    val scrapingStatus = mutableLog

    private val mutableIsBusy = MutableLiveData(false)
    val isBusy = mutableIsBusy

    private val mutableErrorMessage = MutableLiveData<String?>()
    val errorMessage = mutableErrorMessage

    // State
    var scriptRetries = 2
    /**
     * nextRetailer resets this and the ids below, with scriptRetries going back to 2, each time it
     * moves on to another retailer.
     */
    var retailerAttempts = 0
    var currentRetailerId: Int? = null
    // The retailer startScrapping ran last; the screen clears currentRetailerId before a failure.
    private var runningRetailer: RetailerConfiguration? = null
    // Retailers whose run failed; onTryAgain runs them again.
    private val failedRetailers = hashSetOf<RetailerConfiguration>()
    var lastFailureId: Int? = null
    var lastScriptId: Int? = null

    var scrapingStartMode = ScrapingStartMode.MANUAL
    var pendingId: Int? = null
    // The message a failed run shows.
    var scrapeFailedDescription = ""
    @JvmField val manualStart = MutableLiveData(false)

    /**
     * The listener gets the same pendingRetailers set and the same mutableScraping object, so any
     * change it makes is seen here.
     */
    val scriptListener = ScriptResultListener(pendingRetailers, mutableScraping)
    /**
     * The lambda is kept in a field so that onCleared passes the exact instance that init
     * registered.
     */
    private val preferenceListener: () -> Unit = { resetPendingRetailer() }
    private var statusText = ""

    init {
        safePreferences.addListener(preferenceListener)
    }

    /**
     * Unregistering here stops the preferences from keeping this view model alive, or calling it,
     * after it is cleared.
     */
    override fun onCleared() {
        safePreferences.removeListener(preferenceListener)
    }

    fun getSupportedRetailers() {
        // Both callbacks receive this view model and report the loaded retailers or the error back
        // to it.
        getSupportedFdns.invoke(
            viewModelScope,
            GetRetailersParams,
            SupportedRetailersCallback(this),
            SupportedRetailersErrorCallback(this)
        )
    }

    fun logScrapingMessage(message: String) {
        Log.d(TAG, "logScrapingMessage() | message: $message")
        // New messages go on top. Starting from "", logging "A" and then "B" gives "A\n" and then
        // "B\nA\n".
        mutableLog.value = "$message\n${mutableLog.value}"
    }

    private suspend fun startScrappingRoutine(retailer: RetailerConfiguration) {
        loadScrapingSession(retailer)
    }

    fun startScrapping() {
        // The retailer stays in pendingRetailers until markRetailerCompleted or nextRetailer
        // removes it, so calling this again before then reruns the same retailer.
        val retailer = pendingRetailers.firstOrNull()
        retailer?.let {
            _logger.log("$TAG.startScrapping() | retailer: ${retailer.retailerName}")
            currentRetailerId = retailer.retailerId
            runningRetailer = retailer
            // The job runs in viewModelScope, so it is cancelled if the view model is cleared.
            viewModelScope.launch { startScrappingRoutine(retailer) }
        }
        // This is set to true even when no retailer is pending and nothing is launched.
        mutableIsScraping.value = true
    }

    /**
     * The name is looked up in the loaded list by currentRetailerId; it is "" when the list is
     * unset or has no match.
     */
    val retailerName: String
        get() = mutableRetailers.value?.firstOrNull {
            it.configuration.retailerId == currentRetailerId
        }?.configuration?.retailerName ?: ""

    /**
     * This only logs; it does not call markRetailerCompleted.
     */
    fun onOrderSaved(retailerId: Int, scriptResult: ScriptResult) {
        _logger.log("$TAG.saveOrder | succeeded")
    }

    fun onSaveOrderFailed(error: Throwable) {
        _logger.log("$TAG.saveOrder | failed")
        // A failed save counts as a failed run, and scrapeFailedDescription is the message shown.
        onScriptFailed(ScriptResult(false, message = scrapeFailedDescription))
    }

    fun onScriptFailed(scriptResult: ScriptResult) {
        // The name comes from the loaded list first, then from the script result, and is "" if
        // neither has it.
        val name = mutableRetailers.value?.firstOrNull {
            it.configuration.retailerId == currentRetailerId
        }?.configuration?.retailerName ?: scriptResult.retailerName ?: ""
        val log = SaveLogRequest("fdn", name, _logger.text)
        viewModelScope.launch { onScriptFailedRoutine(log, scriptResult) }
    }

    private suspend fun onScriptFailedRoutine(request: SaveLogRequest, scriptResult: ScriptResult) {
        // The log is saved before moving on, so the saved text belongs to the retailer that just
        // failed.
        saveLog.saveLog(request)
        nextRetailer(scriptResult)
    }

    fun onTryAgain() {
        // Clearing the buffer means the next failure's saved log covers only the retry.
        _logger.buffer.clear()
        _logger.log("$TAG.onTryAgain()")
        viewModelScope.launch { onTryAgainRoutine() }
    }

    private suspend fun onTryAgainRoutine() {
        // Failed retailers go back into the queue, and the failed set is emptied so they are not
        // added twice.
        pendingRetailers.addAll(failedRetailers)
        failedRetailers.clear()
        retryAfterFailure()
    }

    fun nextRetailer(scriptResult: ScriptResult) {
        _logger.log("$TAG.nextRetailer()")
        mutableRefresh.value = Success(Unit)
        retailerAttempts = 0
        lastFailureId = null
        lastScriptId = null
        pendingId = null
        scriptRetries = 2
        // A retailer still pending here has failed: it is set aside for onTryAgain.
        runningRetailer?.takeIf { pendingRetailers.remove(it) }?.let { failedRetailers.add(it) }
        // Example: with A and B pending, if A fails it is still pending, so it moves to
        // failedRetailers and B starts next.
        runningRetailer = null

        if (pendingRetailers.size > 0) startScrapping()
        else {
            // When the queue is empty, scraping ends and the last result is published.
            mutableIsScraping.value = false
            mutableScriptFailure.value = scriptResult
        }
    }

    /**
     * If the list is not loaded or the id is not in it, nothing changes.
     */
    fun markRetailerCompleted(retailerId: Int) {
        mutableRetailers.value?.find { it.configuration.retailerId == retailerId }?.let {
            it.isSubmitted.set(true)
            completedRetailers.add(it.configuration)
            pendingRetailers.remove(it.configuration)
        }
    }

    fun resetPendingRetailer() {
        mutableRetailers.value?.let { list ->
            val retailer = pendingRetailer?.let { list.find { it.configuration.retailerId == pendingRetailer?.retailerId } }
            retailer?.let {
                it.selectedRetailer.set(true)
                pendingRetailer = null
            }
        }
    }

    // The screens the FDN orders screen is asked to open.
    val navigationEvent = MutableLiveData<NavDirections>()

    // The start event a click posts in automatic mode.
    val scrapingStartEvent = MutableLiveData<Success<Unit>>()

    // fdn: the retailers picked in the list (kept by the list's selection callback), whether any is
    // picked, and the settings state the result's OK button reads with the event it posts.
    @JvmField val selectedRetailers = hashSetOf<RetailerConfiguration>()
    @JvmField val hasSelection = MutableLiveData(false)
    @JvmField val settingsState = MutableLiveData<ToggleState>()
    @JvmField val settingsEvent = MutableLiveData<Event<Unit>>()
}
