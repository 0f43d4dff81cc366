package com.dallemex.dallemex.presentation.offers.fdn

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
import app.di2.GetIntPreferenceUseCase
import app.di2.GetLastFdnOrderUseCase
import app.di2.SaveFdnOrderUseCase
import app.di2.SaveReviewUseCase
import app.di2.SetIntPreferenceUseCase

/**
 * Runs the script sequence for one pending retailer at a time and reports progress, per-retailer
 * failures and the final result through LiveData.
 */
class FDNOrdersViewModel(
    private val hasRetailerCredentials: SetIntPreferenceUseCase,
    private val getRetailerCredentials: GetIntPreferenceUseCase,
    private val getSupportedFdns: GetSupportedFdns,
    private val getLastFdnOrder: GetLastFdnOrderUseCase,
    private val getFdnScriptSequence: GetFdnScriptSequence,
    private val safePreferences: SafeSharedPreferences,
    private val saveOrder: SaveFdnOrderUseCase,
    private val saveLog: SaveReviewUseCase
) : ViewModel() {

    companion object {
        private val TAG = FDNOrdersViewModel::class.simpleName
    }

    /**
     * Must be assigned before startScrapping, onScriptFailed, onTryAgain or nextRetailer is
     * called, or those throw UninitializedPropertyAccessException.
     */
    lateinit var _logger: LogBuffer

    private var pendingRetailer: RetailerConfiguration? = null

    private val mutableScraping = MediatorLiveData<Boolean>()
    val scraping = mutableScraping

    private val mutableRetailers = MutableLiveData<List<SelectableRetailer>>()
    val retailers = mutableRetailers

    /**
     * HashSet order is not insertion order, so firstOrNull in startScrapping picks no defined
     * retailer. Only markRetailerCompleted moves an entry from here into completedRetailers.
     */
    private val pendingRetailers = hashSetOf<RetailerConfiguration>()
    private val completedRetailers = hashSetOf<RetailerConfiguration>()

    private val mutableProgress = MutableLiveData<CoroutineState?>()
    val progress = mutableProgress

    private val mutableIsScraping = MediatorLiveData<Boolean>()
    val isScraping = mutableIsScraping

    private val mutableScriptFailure = MutableLiveData<ScriptResult>()
    val scriptFailure = mutableScriptFailure

    private val mutableNextRetailer = MutableLiveData<Event?>()
    val nextRetailer = mutableNextRetailer

    private val mutableRefresh = MutableLiveData<Success<Unit>>()
    val refresh = mutableRefresh

    private val mutableRetailerName = MutableLiveData("")

    private val mutableRetailerInfo = MutableLiveData("")

    private val mutableLog = MutableLiveData("")
    val log = mutableLog

    private val mutableIsBusy = MutableLiveData(false)
    val isBusy = mutableIsBusy

    private val mutableErrorMessage = MutableLiveData<String?>()
    val errorMessage = mutableErrorMessage

    // State
    private var scriptRetries = 2
    private var retailerAttempts = 0
    private var currentRetailerId: Int? = null
    private var lastFailureId: Int? = null
    private var lastScriptId: Int? = null

    private var startMode = ScrapingStartMode.MANUAL
    private var pendingId: Int? = null

    val scriptListener = ScriptResultListener(this)
    /**
     * Reacts to a change of any key, since both arguments are ignored. It is registered in init
     * and removed in onCleared so the preferences stop holding this view model.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> resetPendingRetailer() }
    private var statusText = ""

    init {
        safePreferences.addListener(preferenceListener)
    }

    override fun onCleared() {
        safePreferences.removeListener(preferenceListener)
    }

    fun getSupportedRetailers() {
        getSupportedFdns.invoke(
            viewModelScope,
            GetRetailersParams,
            ::onGetSupportedRetailersSuccess,
            ::onGetSupportedRetailersError
        )
    }

    fun logScrapingMessage(message: String) {
        Log.d(TAG, "logScrapingMessage() | message: $message")
        // Newest message goes first. Starting from "", logging "a" then "b" gives "b\na\n".
        mutableLog.value = "$message\n${mutableLog.value}"
    }

    private suspend fun startScrappingRoutine(retailer: RetailerConfiguration) {
        // The sequence depends on whether this retailer has stored credentials. Progress is
        // published only after both lookups return.
        val hasCredentials = getRetailerCredentials.execute(retailer.retailerId).first
        val sequence = getFdnScriptSequence.execute(retailer.retailerId, hasCredentials, true).first
        mutableProgress.value = CoroutineState.Running(sequence)
    }

    private fun onGetSupportedRetailersSuccess(it: List<RetailerConfiguration>) {
        Log.d(TAG, "onGetSupportedRetailersSuccess() | supported retailers: ${it.size}")
        mutableRetailers.value = it.map { r -> SelectableRetailer(r) }
    }

    private fun onGetSupportedRetailersError(it: Throwable) {
        Log.w(TAG, "onGetSupportedRetailersError() | failed to load supported retailers", it)
    }

    fun startScrapping() {
        // The retailer stays in pendingRetailers until markRetailerCompleted removes it, so
        // calling this again reruns the same retailer.
        val retailer = pendingRetailers.firstOrNull()
        retailer?.let {
            _logger.log("$TAG.startScrapping() | retailer: ${retailer.retailerName}")
            currentRetailerId = retailer.retailerId
            viewModelScope.launch { startScrappingRoutine(retailer) }
        }
        mutableIsScraping.value = true
    }

    fun getRetailerName(): String {
        return mutableRetailers.value?.firstOrNull {
            it.configuration?.retailerId == currentRetailerId
        }?.configuration?.retailerName ?: ""
    }

    fun onScriptFailed(scriptResult: ScriptResult) {
        // The name comes from the loaded list for the current id, then from the script result,
        // then falls back to "".
        val name = mutableRetailers.value?.firstOrNull {
            it.configuration.retailerId == currentRetailerId
        }?.configuration?.retailerName ?: scriptResult.retailerName ?: ""
        // The request carries the whole buffered log. onTryAgain clears the buffer, so a later
        // failure reports only the retry's lines.
        val log = SaveLogRequest("fdn", name, _logger.dump())
        viewModelScope.launch { onScriptFailedRoutine(log, scriptResult) }
    }

    /**
     * The log is saved before moving on, so it is persisted before the next retailer starts.
     */
    private suspend fun onScriptFailedRoutine(request: SaveLogRequest, scriptResult: ScriptResult) {
        saveLog.execute(request)
        nextRetailer(scriptResult)
    }

    fun onTryAgain() {
        _logger.buffer.clear()
        _logger.log("$TAG.onTryAgain()")
        viewModelScope.launch { onTryAgainRoutine() }
    }

    private suspend fun onTryAgainRoutine() {
        startScrapping()
    }

    /**
     * Resets the per-retailer state to its starting values, including two script retries. A
     * failure is published only when no retailer is left to run.
     */
    fun nextRetailer(scriptResult: ScriptResult) {
        _logger.log("$TAG.nextRetailer()")
        mutableRefresh.value = Success(Unit)
        retailerAttempts = 0
        lastFailureId = null
        lastScriptId = null
        pendingId = null
        scriptRetries = 2

        if (pendingRetailers.size > 0) startScrapping()
        else {
            mutableIsScraping.value = false
            mutableScriptFailure.value = scriptResult
        }
    }

    /**
     * An unknown id is ignored. Set add and remove make repeated calls no-ops.
     */
    fun markRetailerCompleted(retailerId: Int) {
        mutableRetailers.value?.find { it.configuration.retailerId == retailerId }?.let {
            it.completion.set(true)
            completedRetailers.add(it.configuration)
            pendingRetailers.remove(it.configuration)
        }
    }

    /**
     * Reselects the held retailer only if it is still in the loaded list. Otherwise
     * pendingRetailer is kept for a later change.
     */
    private fun resetPendingRetailer() {
        mutableRetailers.value?.let { list ->
            val retailer = pendingRetailer?.let { list.find { it.configuration.retailerId == pendingRetailer?.retailerId } }
            retailer?.let {
                it.selection.set(true)
                pendingRetailer = null
            }
        }
    }
}
