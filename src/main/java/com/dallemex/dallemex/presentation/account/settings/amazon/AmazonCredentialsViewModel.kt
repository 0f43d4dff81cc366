/*
 * Backs the retailer credentials screen. It holds the typed email, password, confirmation and
 * terms flag as LiveData and enables submit only when they pass validation. It checks the
 * credentials by running a login script before saving them. fetchScript installs command handlers
 * on the web driver and starts it; the evaluate-JS handler posts the steps on scriptStatus, and
 * scriptFinished then either saves the credentials or logs the failure and posts an error.
 * init(configuration, logger, description) must run before fetchScript or scriptFinished, since
 * both read the lateinit retailer and logger.
 */
package com.dallemex.dallemex.presentation.account.settings.amazon

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallemex.dallemex.webdriver.WebDriver
import com.dallemex.dallemex.webdriver.commands.EvaluateJsCommand
import android.webkit.CookieManager
import com.dallemex.core.views.scripts.ControllerType
import com.dallemex.dallemex.webdriver.commands.AlertCommand
import com.dallemex.dallemex.webdriver.commands.CurlCommand
import com.dallemex.dallemex.webdriver.commands.FinishCommand
import com.dallemex.dallemex.webdriver.commands.InitCommand
import com.dallemex.dallemex.webdriver.commands.InitSessionCommand
import com.dallemex.domain.models.api.requests.CommandRequest
import com.dallemex.data.providers.SafeSharedPreferences
import app.domain.models.EmptyData
import com.dallemex.domain.models.RetailerConfiguration
import com.dallemex.domain.models.api.ScriptSequence
import com.dallemex.domain.models.api.ScriptStep
import com.dallemex.domain.models.api.requests.SaveLogRequest
import com.dallemex.domain.models.usecases.RemoveRetailerCredentials
import com.dallemex.domain.models.usecases.SaveRetailerCredentials
import errors.postErrorEvent
import kotlinx.coroutines.launch
import app.logs.LogBuffer
import app.domain.models.RetailerCredentials
import results.Error
import results.Loading
import results.Result
import app.core.results.Success
import app.di2.GetIntPreferenceUseCase
import app.di2.SaveReviewUseCase

class AmazonCredentialsViewModel(
    private val saveRetailerCredentials: SaveRetailerCredentials,
    private val getRetailerCredentials: GetIntPreferenceUseCase,
    private val removeRetailerCredentials: RemoveRetailerCredentials,
    private val webDriver: WebDriver,
    private val saveLog: SaveReviewUseCase,
    private val safePreferences: SafeSharedPreferences
) : ViewModel() {

    /**
     * Set by init(configuration, ...); reading it earlier throws, and whether it is initialized is
     * what marks the first init.
     */
    lateinit var retailer: RetailerConfiguration

    var cachedRetailerName: String? = null

    private val _submitEnabled = MutableLiveData<Boolean>()
    val submitEnabled = _submitEnabled

    /**
     * Loading while saving, then Success carrying safePreferences, or Error from a failed save, a
     * failed or alerted script, or a web driver error.
     */
    private val _saveStatus = MutableLiveData<Result<SafeSharedPreferences>?>()
    val saveStatus = _saveStatus

    private val _removeStatus = MutableLiveData<Result<EmptyData>>()
    val removeStatus = _removeStatus

    /**
     * Script steps paired with the credential map from the fetchScript call that led to them.
     */
    private val _scriptStatus = MutableLiveData<Result<Pair<ScriptSequence, Map<String, String?>>>?>()
    val scriptStatus = _scriptStatus

    var loadedScriptResult: LogBuffer? = null

    /**
     * Placeholder keys mapped to the entered email and password, assigned in fetchScript before
     * the driver starts; the evaluate-JS handler reads it unchecked, so it throws if that handler
     * runs before any fetchScript.
     */
    lateinit var currentDependencyData: Map<String, String?>

    val email = MutableLiveData<String>()

    val password = MutableLiveData<String>()

    val confirmPassword = MutableLiveData<String>()

    val termsAccepted = MutableLiveData<Boolean?>()

    /**
     * The payload is cast to a step list without a type check and posted together with the current
     * credential map.
     */
    private val evaluateJsCommand = EvaluateJsCommand { payloadSteps ->
        viewModelScope.launch {
            _scriptStatus.postValue(
                @Suppress("UNCHECKED_CAST")
                Success(ScriptSequence(payloadSteps as List<ScriptStep>) to currentDependencyData)
            )
        }
    }

    fun saveRetailerDetails() {
        _saveStatus.postValue(Loading(null))

        // Email and password fall back to empty strings when never typed; the last field is always
        // passed empty.
        saveRetailerCredentials(viewModelScope, RetailerCredentials(
            44,
            email.value ?: "",
            password.value ?: "",
            "",
        ), ::onSaveRetailerDetailsSuccess, ::onSaveRetailerDetailsError)
    }

    fun remove() {
        removeRetailerCredentials(
            viewModelScope,
            Configuration.AMAZON_CREDENTIALS,
            ::removeCompleted,
            ::removeFailed
        )
    }

    fun updateSubmitEnabled() {
        val isValid =
            Patterns.EMAIL_ADDRESS.matcher(email.value ?: "").matches() &&
                    !password.value.isNullOrEmpty() &&
                    !confirmPassword.value.isNullOrEmpty() &&
                    termsAccepted.value == true

        _submitEnabled.postValue(isValid)
    }

    private fun onSaveRetailerDetailsSuccess(credentials: EmptyData) {
        // The callback's EmptyData is dropped; observers receive the preferences object instead.
        _saveStatus.postValue(Success(safePreferences))
    }

    private fun onSaveRetailerDetailsError(error: Throwable) {
        postErrorEvent(error, _saveStatus)
    }

    private fun removeCompleted(config: EmptyData) {
        _removeStatus.postValue(Success(config))
    }

    private fun removeFailed(error: Throwable) {
        postErrorEvent(error, _removeStatus)
    }

    /**
     * Null means nothing is stored and the fields stay as typed; stored credentials fill both
     * password fields and tick the terms, so the form reads as already accepted.
     */
    private fun onRetailerCredentialsLoaded(credentials: RetailerCredentials?) {
        credentials?.let {
            email.value = it.email
            password.value = it.password
            confirmPassword.value = it.password
            termsAccepted.value = true
        }
    }

    fun onScriptFailed(
        logRequest: SaveLogRequest,
        errorScriptFailed: String
    ) {
        viewModelScope.launch {
            // The error is reported whether or not the log could be saved
            runCatching {
                saveLog.saveLog(logRequest)
                _saveStatus.postValue(Error(Throwable(errorScriptFailed)))
            }
                .onFailure {
                    _saveStatus.postValue(Error(Throwable(errorScriptFailed)))
                }
        }
    }

    /**
     * Loads stored credentials into the form; the three-argument init calls it only on the first
     * setup.
     */
    fun init() {
        getRetailerCredentials(
            viewModelScope,
            Configuration.AMAZON_CREDENTIALS,
            ::onRetailerCredentialsLoaded
        )
    }

    // amazon
    var descriptionText: String? = null
        private set

    lateinit var _logger: LogBuffer

    /**
     * The screen's retailer, its log and the description text, then the stored credentials.
     */
    fun init(configuration: RetailerConfiguration, logger: LogBuffer, description: String) {
        // Kept across the screen's recreation, the view model keeps what was typed: the stored
        // credentials load only the first time.
        val firstInit = !::retailer.isInitialized
        // Assigned only after firstInit has been read; assigning first would make every call look
        // like a repeat.
        retailer = configuration
        _logger = logger
        descriptionText = description
        if (firstInit) init()
    }

    /**
     * Asks the command host for the login script of the retailer's order pages; its evaluate-JS
     * command posts the steps on scriptStatus, with the entered credentials as the script's
     * parameters. The credentials stay on the device: the host is told only the retailer and the
     * kind of task.
     */
    fun fetchScript() {
        // Keys are the placeholders the script steps use; a value is null when that field was
        // never typed.
        currentDependencyData = mapOf(
            "{com.dallemex.login}" to email.value,
            "{com.dallemex.password}" to password.value
        )
        // Both values are passed as strings.
        val dependencyData = mapOf<String, Any>(
            "retailer_id" to retailer.retailerId.toString(),
            "controllerType" to ControllerType.SCRAPE.value
        )
        // Handlers are installed before start; the finish and alert handlers route to
        // webDriverListener, and all handlers share the driver cache.
        webDriver.applyCommandHandlers(
            InitCommand(0L, dependencyData, webDriver.cache, false, emptyMap()),
            InitSessionCommand(0L, dependencyData, webDriver.cache, false, emptyMap()),
            FinishCommand(webDriverListener::onWebDriverFinished),
            evaluateJsCommand,
            CurlCommand(CookieManager.getInstance(), 0L, webDriver.cache, false, dependencyData, emptyMap()),
            AlertCommand(webDriverListener::onAlertCommand)
        )
        // Logs go to the logger from init, so init must have run first.
        webDriver.start(viewModelScope, _logger, 0L, null, webDriverListener, WebDriver.ScrapType.AMAZON)
    }

    /**
     * The login script has ended with [message]: "200" (or the forwarded "201") means the retailer
     * accepted the credentials, which are then saved; any other code is reported on saveStatus.
     */
    fun scriptFinished(message: String) {
        _logger.log("${AmazonCredentialsViewModel::class.simpleName}.scriptFinished() | message: $message")
        // The timer is stopped on every outcome, as it is on an alert.
        webDriver.stopTimer()
        if (message == "200" || message == "201") {
            saveRetailerDetails()
        } else {
            // The log request carries the retailer name and the whole log text, while the message
            // itself becomes the error text.
            onScriptFailed(SaveLogRequest("amazon", retailer.retailerName, _logger.text), message)
        }
    }

    /**
     * Only alerts and driver errors act here; finish and total-timeout callbacks are ignored, so
     * success arrives only through scriptFinished.
     */
    private val webDriverListener = object : WebDriver.WebDriverListener {
        override fun onWebDriverFinished(request: CommandRequest?, iteration: Int) {}

        // The host stops the task with an alert (for example a retailer it cannot read).
        override fun onAlertCommand(command: CommandRequest) {
            webDriver.stopTimer()
            // A missing alert message gives an Error whose throwable has a null message.
            _saveStatus.postValue(Error(Throwable(command.data?.alert?.message)))
        }

        override fun onTotalTimeoutReceived(totalTimeoutSeconds: Int) {}

        override fun onWebDriverError(error: Throwable, errorMessage: String, errorCode: Int) {
            postErrorEvent(error, _saveStatus)
        }
    }
}
