/*
 * Backs the retailer credentials screen. It loads the stored credentials and terms for one
 * retailer, keeps email, password, confirmation and nickname in LiveData, and saves or removes
 * credentials through use cases that answer via callbacks. Outcomes reach the screen as Result2
 * values posted to saveResult, removeResult and scriptSequence. updateValidity recomputes
 * saveEnabled from the current field values. The retailer must be set, normally by
 * init(configuration, description, logger), before init, submitCredentials or remove run, since
 * they read it.
 */
package com.dallemex.dallemex.presentation.account.settings.retailer

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallemex.dallemex.R
import com.dallemex.domain.models.RetailerConfiguration
import com.dallemex.domain.models.api.requests.SaveLogRequest
import com.dallemex.domain.models.usecases.GetReviewScriptSequence
import com.dallemex.domain.models.usecases.GetSupportedRetailers
import com.dallemex.domain.models.usecases.RemoveRetailerCredentials
import com.dallemex.domain.models.usecases.SaveRetailerCredentials
import errors.postErrorEvent
import kotlinx.coroutines.launch
import params.GetRetailersParams
import app.logs.LogBuffer
import app.domain.models.EmptyData
import app.domain.models.RetailerCredentials
import app.domain.models.SupportedRetailer
import patterns.ResourcePatterns
import app.core.results.ErrorResult
import app.core.results.LoadingState
import app.core.results.Success
import app.core.results.Result2
import com.dallemex.domain.models.api.ScriptSequence
import ge.InputLayoutUtils
import app.di2.GetIntPreferenceUseCase
import app.di2.SaveReviewUseCase

class NormeNoViewModel(
    private val saveRetailerCredentials: SaveRetailerCredentials,
    private val getRetailerCredentials: GetIntPreferenceUseCase,
    private val removeRetailerCredentials: RemoveRetailerCredentials,
    private val getSupportedRetailers: GetSupportedRetailers,
    private val getRrpScriptSequence: GetReviewScriptSequence,
    private val saveLog: SaveReviewUseCase
) : ViewModel() {

    /**
     * Reading it before it is set throws; init(configuration, ...) also checks isInitialized on it
     * to tell its first call from later ones.
     */
    lateinit var retailer: RetailerConfiguration
    private var pendingRetailerName: String? = null
    var termsAndConditions: String? = null
        private set
    lateinit var _logger: LogBuffer

    private val _saveEnabled = MutableLiveData<Boolean>()
    val saveEnabled: LiveData<Boolean> = _saveEnabled

    private val _skipValidation = MutableLiveData<Boolean>()
    val skipValidation: LiveData<Boolean> = _skipValidation

    private val _saveResult = MutableLiveData<Any>()
    val saveResult: LiveData<Any> = _saveResult

    private val _removeResult = MutableLiveData<Any>()
    val removeResult: LiveData<Any> = _removeResult

    private val _fieldError = MutableLiveData<Any>()

    val email = MutableLiveData<String>()

    val password = MutableLiveData<String>()

    val confirmPassword = MutableLiveData<String>()

    val nickname = MutableLiveData<String>()

    /**
     * Set by initCredentials once the stored credentials have been looked up; until then
     * updateValidity keeps saving disabled.
     */
    private val _dataLoaded = MutableLiveData<Boolean>()

    /**
     * Each entry maps an error message resource to a check that returns true when the nickname
     * breaks that rule, so true means the message applies; mapOf keeps this order. For "a b" the
     * spaces check returns true, and for "ab" the length check does.
     */
    val validations: Map<Int, (String?) -> Boolean> = mapOf(
        R.string.review_retailer_details_nickname_error to { value ->
            value.isNullOrEmpty()
        },
        R.string.review_retailer_details_nickname_spaces_error to { value ->
            value?.contains(" ") == true
        },
        R.string.review_retailer_details_nickname_special_sign_error to { value ->
            value?.let { ResourcePatterns.nickname.matcher(it).matches() } != true
        },
        R.string.review_retailer_details_nickname_length_error to { value ->
            value?.let { InputLayoutUtils.hasMinLength(4, it) } != true
        })

    /**
     * Starts the stored-credentials and supported-retailers lookups for retailer; their results
     * arrive through initCredentials and initTermsAndConditions.
     */
    fun init() {
        getRetailerCredentials(viewModelScope, retailer.retailerId, ::initCredentials)
        getSupportedRetailers(viewModelScope, GetRetailersParams, ::initTermsAndConditions)
    }

    private fun initTermsAndConditions(retailers: List<SupportedRetailer>) {
        // Takes the first supported retailer with the same id; with no match, or an empty list,
        // the terms become null.
        termsAndConditions = retailers.firstOrNull { it.retailerId == retailer.retailerId }?.termsAndConditions
    }

    fun submitCredentials() {
        // The loading state goes out before the save starts; the success or error callback then
        // replaces it.
        _saveResult.postValue(LoadingState(null))
        // Unset fields are sent as empty strings, not null.
        saveRetailerCredentials(viewModelScope, RetailerCredentials(retailer.retailerId, email.value ?: "", password.value ?: "", nickname.value
                ?: ""),
            ::onSaveRetailerDetailsSuccess,
            ::onSaveRetailerDetailsError)
    }

    private fun onSaveRetailerDetailsSuccess(data: EmptyData) {
        _saveResult.postValue(Success(data))
    }

    private fun onSaveRetailerDetailsError(error: Throwable) {
        postErrorEvent(error, _saveResult)
    }

    fun remove() {
        // Unlike submitCredentials, no loading state is posted first; removeResult only changes
        // once the use case answers.
        removeRetailerCredentials(viewModelScope, retailer.retailerId,
            ::onRemoveRetailerDetailsSuccess,
            ::onRemoveRetailerDetailsError)
    }

    private fun onRemoveRetailerDetailsSuccess(data: EmptyData) {
        _removeResult.postValue(Success(data))
    }

    private fun onRemoveRetailerDetailsError(error: Throwable) {
        postErrorEvent(error, _removeResult)
    }

    // Stores the log, then reports the script failure whether or not storing succeeded.
    fun onScriptFailed(request: SaveLogRequest, message: String) {
        viewModelScope.launch {
            runCatching {
                saveLog.saveLog(request)
                _saveResult.postValue(ErrorResult(Throwable(message)))
            }.onFailure {
                // The failure goes to saveResult, the same stream as the save, so its observers
                // receive it as an ErrorResult.
                _saveResult.postValue(ErrorResult(Throwable(message)))
            }
        }
    }

    private fun initCredentials(credentials: RetailerCredentials?) {
        // Loaded, with or without stored credentials: saving waits for this.
        _dataLoaded.value = true
        // With no stored credentials the fields keep whatever they hold; only the loaded flag
        // changes.
        credentials ?: return
        // These use setValue, so each field holds its new value as soon as the line runs, unlike
        // the postValue calls elsewhere.
        email.value = credentials.email
        val savedPassword = credentials.password
        password.value = savedPassword
        // The confirmation gets the saved password too, so updateValidity's equality check passes
        // for unchanged stored credentials.
        confirmPassword.value = savedPassword
        nickname.value = credentials.nickname
    }

    fun updateValidity() {
        val emailValid = email.value?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() } ?: false
        // && binds tighter than ||, so skipValidation being true accepts any nickname, even an
        // empty one; otherwise all four checks must pass, the same rules as in validations.
        val nicknameValid = skipValidation.value == true
                || !nickname.value.isNullOrEmpty()
                && nickname.value?.contains(" ") != true
                && (nickname.value?.let { InputLayoutUtils.hasMinLength(4, it) } ?: false)
                && (nickname.value?.let { it.isNotEmpty() && ResourcePatterns.nickname.matcher(it).matches() } ?: false)
        // Example: a valid email, password and confirmation both "secret", nickname "ab" and
        // skipValidation unset give false, since "ab" fails the length check; with skipValidation
        // true the result is true once the data has loaded.
        val enabled = emailValid &&
                (!password.value.isNullOrEmpty()
                        && password.value == confirmPassword.value
                        && nicknameValid
                        && _dataLoaded.value == true)
        _saveEnabled.postValue(enabled)
    }

    // retailer settings screen
    var descriptionText: String? = null
        private set

    /** The script run's progress: LoadingState while the retailer's page works, Success once done. */
    val loadingState = MutableLiveData<Result2<Any?>>()

    /** The stored credentials paired with the login script they fill in. */
    val scriptSequence = MutableLiveData<Result2<Pair<RetailerCredentials?, ScriptSequence>>>()

    fun init(configuration: RetailerConfiguration, description: String, logger: LogBuffer) {
        // Kept across the screen's recreation, the view model keeps what was typed: the stored
        // credentials load only the first time.
        val firstInit = !::retailer.isInitialized
        retailer = configuration
        descriptionText = description
        _logger = logger
        // On repeat calls the configuration, description and logger are replaced, but nothing
        // reloads.
        if (!firstInit) return
        init()
        // The stored credentials are fetched again, apart from init(), and the script sequence is
        // requested only from their success callback; the pair's credentials may be null.
        getRetailerCredentials(viewModelScope, retailer.retailerId, onSuccess = { credentials ->
            getRrpScriptSequence(viewModelScope, null, { sequence ->
                scriptSequence.postValue(Success(credentials to sequence))
            }, { error -> postErrorEvent(error, scriptSequence) })
        })
    }

    fun scriptFinished(message: String) {
        // Needs _logger, which only init(configuration, ...) sets.
        _logger.log("${NormeNoViewModel::class.simpleName}.scriptFinished() | message: $message")
    }
}
