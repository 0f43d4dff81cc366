/*
 * Holds the state of the screen where a user enters a retailer's e-mail and password. This covers
 * the inputs, the save, loading, error and navigation LiveData, and the results of loading,
 * submitting, saving and removing credentials. init must run first, because retailer and _logger
 * are lateinit and the later calls read them. submitCredentials fetches the retailer's login
 * script; the screen runs it, and scriptFinished then either saves the credentials held in
 * submitResult or reports the failure along with the log text.
 */
package fdn

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.domain.models.RetailerConfiguration
import com.dallemex.domain.models.usecases.GetFdnScriptSequence
import com.dallemex.domain.models.usecases.GetSupportedRetailers
import com.dallemex.domain.models.usecases.RemoveRetailerCredentials
import com.dallemex.domain.models.usecases.SaveRetailerCredentials
import app.logs.LogBuffer
import app.di2.GetIntPreferenceUseCase
import app.di2.SaveReviewUseCase
import androidx.lifecycle.viewModelScope
import com.dallemex.core.views.scripts.WebViewScriptRunner
import com.dallemex.dallemex.presentation.account.settings.fdn.CredentialsLoadedFunction
import com.dallemex.dallemex.presentation.account.settings.fdn.RemoveErrorFunction
import com.dallemex.dallemex.presentation.account.settings.fdn.RemoveSuccessFunction
import com.dallemex.dallemex.presentation.account.settings.fdn.RetailersLoadedFunction
import com.dallemex.dallemex.presentation.account.settings.fdn.SaveErrorFunction
import com.dallemex.dallemex.presentation.account.settings.fdn.SaveSuccessFunction
import com.dallemex.dallemex.presentation.account.settings.fdn.SubmitScriptErrorFunction
import com.dallemex.dallemex.presentation.account.settings.fdn.SubmitScriptLoadedFunction
import com.dallemex.dallemex.presentation.account.settings.fdn.reportScriptFailure
import com.dallemex.domain.models.api.requests.SaveLogRequest
import app.core.results.LoadingState
import app.core.results.Result2
import app.core.results.Success
import app.di2.FdnScriptRequest
import app.domain.models.FdnScriptSequence
import app.domain.models.RetailerCredentials
import kotlinx.coroutines.launch
import params.GetRetailersParams

class FdnCredentialsViewModel(
    val saveRetailerCredentials: SaveRetailerCredentials,
    val getRetailerCredentials: GetIntPreferenceUseCase,
    val removeRetailerCredentials: RemoveRetailerCredentials,
    val getSupportedRetailers: GetSupportedRetailers,
    val getFdnScriptData: GetFdnScriptSequence,
    val safePreferences: SafeSharedPreferences,
    val saveReviewUseCase: SaveReviewUseCase,
) : ViewModel() {
    /**
     * Set by init. Reading it earlier throws UninitializedPropertyAccessException, and init checks
     * whether it is initialized to detect its first call.
     */
    lateinit var retailer: RetailerConfiguration
    var email: String? = null
    var url: String? = null
    /**
     * Also set by init. Both logging methods write through it, and a script failure report sends
     * its accumulated text.
     */
    lateinit var _logger: LogBuffer

    private val _saveEnabled = MutableLiveData<Boolean>()
    val saveEnabled: MutableLiveData<Boolean> = _saveEnabled

    private val _isLoading = MutableLiveData<Any?>()
    val isLoading: MutableLiveData<Any?> = _isLoading

    private val _errorMessage = MutableLiveData<Any?>()
    val errorMessage: MutableLiveData<Any?> = _errorMessage

    private val _navigateBack = MutableLiveData<Any?>()
    val navigateBack: MutableLiveData<Any?> = _navigateBack

    val emailInput = MutableLiveData<String?>()
    val passwordInput = MutableLiveData<CharSequence?>()
    val confirmPasswordInput = MutableLiveData<CharSequence?>()
    val termsAccepted = MutableLiveData<Boolean>()

    // saving needs a valid e-mail, matching non-empty passwords and accepted terms
    fun updateSaveEnabled() {
        _saveEnabled.postValue(
            emailInput.value?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() } == true &&
                passwordInput.value.let { !it.isNullOrEmpty() && it == confirmPasswordInput.value } &&
                termsAccepted.value == true,
        )
    }

    // FDN credentials screen
    /** The form's description, given by the screen at init. */
    var descriptionText: String? = null
        /**
         * Only init writes it.
         */
        private set

    /** Set once stored credentials have filled the form. */
    val credentialsLoaded = MutableLiveData<Boolean>()

    /** Saving: the login script's failure or the saved credentials' store. */
    val saveResult = MutableLiveData<Result2<Any?>>()

    val removeResult = MutableLiveData<Result2<Any?>>()

    /** The credentials entered, paired with the login script that checks them. */
    val submitResult = MutableLiveData<Result2<Pair<RetailerCredentials, FdnScriptSequence>>>()

    fun init(configuration: RetailerConfiguration, description: String, logger: LogBuffer) {
        // Kept across the screen's recreation, the view model keeps what was typed: the stored
        // credentials load only the first time.
        val firstInit = !::retailer.isInitialized
        retailer = configuration
        descriptionText = description
        _logger = logger
        if (!firstInit) return
        // Both loads run in viewModelScope, so they stop if the view model is cleared. Their
        // results come back through callback objects that hold this view model.
        getRetailerCredentials(viewModelScope, retailer.retailerId, CredentialsLoadedFunction(this))
        getSupportedRetailers(viewModelScope, GetRetailersParams, RetailersLoadedFunction(this))
    }

    /** Loads the retailer's login script; the screen runs it with the credentials entered. */
    fun submitCredentials() {
        // This line becomes part of the log text that scriptFinished sends if the script fails.
        _logger.log("${FdnCredentialsViewModel::class.simpleName}.submitCredentials() | retailerName: ${retailer.retailerName}")
        // The script request is keyed by the retailer id. The success and failure callbacks both
        // receive this view model.
        getFdnScriptData(viewModelScope, FdnScriptRequest(retailer.retailerId), SubmitScriptLoadedFunction(this), SubmitScriptErrorFunction(this))
    }

    fun remove() {
        // Removal is keyed by the retailer id alone. Its outcome arrives through the two callbacks
        // rather than a return value.
        removeRetailerCredentials(viewModelScope, retailer.retailerId, RemoveSuccessFunction(this), RemoveErrorFunction(this))
    }

    /** A logged-in script stores the credentials it was run with; any other code is reported and logged. */
    fun scriptFinished(message: String) {
        _logger.log("${FdnCredentialsViewModel::class.simpleName}.scriptFinished() | message: $message")
        // This is null when submitResult was never set or carries no data.
        val credentials = submitResult.value?.data?.first
        // A success code still goes to the failure report when no credentials are held, so nothing
        // is saved without the pair loaded by submitCredentials.
        if (message == WebViewScriptRunner.SUCCESS_CODE && credentials != null) {
            saveRetailerCredentials(viewModelScope, credentials, SaveSuccessFunction(this), SaveErrorFunction(this))
        } else {
            // The report runs in a coroutine in viewModelScope, and its outcome is not observed
            // here.
            viewModelScope.launch {
                reportScriptFailure(SaveLogRequest("fdn", retailer.retailerName, _logger.text), message)
            }
        }
    }

    fun showLoading() {
        // isLoading holds LoadingState(null) while loading and Success(Unit) when done, so
        // observers tell the two apart by the result type.
        isLoading.postValue(LoadingState(null))
    }

    fun hideLoading() {
        isLoading.postValue(Success(Unit))
    }
}
