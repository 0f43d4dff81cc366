/*
 * Runs the form for changing the account email, changing the password or deleting the account.
 * update records which kind of change it is and picks a validator. Each edit to the three input
 * fields then reruns that validator through buttonState and republishes whether saving is allowed.
 * fetch loads the user's email, which the password rule and the password request both need. submit
 * sends email and password updates straight to UpdateUserUseCase, while a deletion is only
 * published on deleteAccountEvent and starts when deleteAccount is called with it. Results from
 * both flows are merged into action, which also drives showLoading, and a successful deletion
 * clears cached and stored session data through logOut.
 */
package com.dallemex.dallemex.presentation.account.update

import analytics.AnalyticsManager
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.appsflyer.AppsFlyerLib
import com.dallemex.data.api.models.base.BaseApiModel
import com.dallemex.data.cache.DealsCacheHandler
import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.domain.models.AccountUpdate
import com.dallemex.domain.models.api.requests.DeleteUserRequest
import com.dallemex.domain.models.api.requests.UpdateUserRequest
import com.dallemex.domain.models.api.responses.UserSummaryResponse
import app.domain.models.EmptyData
import app.domain.models.Preferences
import errors.postErrorEvent
import kotlinx.coroutines.launch
import params.GetRetailersParams
import app.core.results.LoadingState
import app.core.results.Result2
import app.core.results.Success
import app.session.AppPreferences
import app.di2.DeleteUserUseCase
import app.di2.GetUserCardsUseCase
import app.di2.UpdateUserUseCase

/**
 * Form state for one account change (email, password or account deletion); update must run
 * before any input changes or the button state is observed, since the validator is set there.
 */
class AccountUpdateViewModel(private val updateUser: UpdateUserUseCase,
                             private val deleteUser: DeleteUserUseCase,
                             private val getUserSummary: GetUserCardsUseCase,
                             private val preferences: Preferences,
                             private val analyticsManager: AnalyticsManager,
                             private val cacheHandler: DealsCacheHandler,
                             private val safePreferences: SafeSharedPreferences) : ViewModel() {

    /**
     * Raw text of the form's three fields, two-way bound or set by the screen; init makes
     * buttonState watch all three.
     */
    val firstInput = MutableLiveData<String>()
    val secondInput = MutableLiveData<String>()
    val thirdInput = MutableLiveData<String>()

    /**
     * The pairs below only hold the values handed to update and expose them under public names.
     */
    private val emailInput = MutableLiveData<String>()
    val email = emailInput
    private val confirmEmailInput = MutableLiveData<String>()
    val confirmEmail = confirmEmailInput

    private val passwordInput = MutableLiveData<String>()
    val password = passwordInput
    private val confirmPasswordInput = MutableLiveData<String>()
    val confirmPassword = confirmPasswordInput

    private val newPasswordInput = MutableLiveData<String>()
    val newPassword = newPasswordInput
    private val currentPasswordInput = MutableLiveData<String>()
    val currentPassword = currentPasswordInput

    /**
     * Holds the latest validator result, recomputed by validateFormData whenever an input emits.
     */
    private val buttonState = MediatorLiveData<Boolean>()
    val isSaveButtonEnabled = buttonState
    /**
     * Merges saveResult and deleteAccountResult, so one observer sees the latest state of either
     * flow.
     */
    private val actionState = MediatorLiveData<Any>()
    val action = actionState
    /** True while a save or a delete is under way; the screen's progress bar shows it. */
    val showLoading = MediatorLiveData<Boolean>().apply {
        addSource(actionState) { value = it is LoadingState<*> }
    }
    /**
     * LoadingState while an email or password update runs, then Success from onUpdateUserSuccess
     * or the error from onUpdateUserError.
     */
    private val saveResult = MutableLiveData<Result2<EmptyData>>()
    val saveState = saveResult
    /**
     * Carries the built delete request out to the screen; no deletion starts until deleteAccount
     * receives it.
     */
    private val deleteAccountRequest = MutableLiveData<DeleteUserRequest>()
    val deleteAccountEvent = deleteAccountRequest
    private val deleteAccountResult = MutableLiveData<Result2<EmptyData>>()
    val deleteAccountState = deleteAccountResult

    lateinit var updateType: AccountUpdate
    /**
     * Assigned only in update, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var buttonValidator: () -> Boolean
    /**
     * Filled by fetch's callbacks; its data is the account email once loaded.
     */
    private val userEmail = MutableLiveData<Result2<String>>()
    val userEmailState = userEmail

    /**
     * Every input source calls this, so it throws if any input emits before update has set
     * buttonValidator.
     */
    fun validateFormData() {
        buttonState.value = buttonValidator()
    }

    /**
     * Sources are added once. For example, on the EMAIL form, typing the last matching character
     * into thirdInput reruns the validator and can flip the button to true.
     */
    init {
        buttonState.addSource(firstInput) { validateFormData() }
        buttonState.addSource(secondInput) { validateFormData() }
        buttonState.addSource(thirdInput) { validateFormData() }
        actionState.addSource(saveResult) { actionState.value = it }
        actionState.addSource(deleteAccountResult) { actionState.value = it }
    }

    /**
     * Null arguments are stored as given. Calling this again replaces updateType and the
     * validator, and the next input change is checked by the new rule.
     */
    fun update(
        typeOfUpdate: AccountUpdate,
        email: String?,
        confirmEmail: String?,
        password: String?,
        confirmPassword: String?,
        newPassword: String?,
        currentPassword: String?
    ) {
        updateType = typeOfUpdate
        emailInput.value = email
        confirmEmailInput.value = confirmEmail
        passwordInput.value = password
        confirmPasswordInput.value = confirmPassword
        newPasswordInput.value = newPassword
        currentPasswordInput.value = currentPassword
        // firstInput is the current password, secondInput the new e-mail or password and
        // thirdInput its confirmation; an input not typed in yet counts as empty.
        when(updateType) {
            // For example, "   " in firstInput gives false and "abc" gives true.
            AccountUpdate.DELETE_ACCOUNT -> buttonValidator = {
                firstInput.value.orEmpty().isNotBlank()
            }
            // The confirmation must equal secondInput exactly, so a trailing space in either field
            // keeps the button off.
            AccountUpdate.EMAIL -> buttonValidator = {
                firstInput.value.orEmpty().isNotBlank() && secondInput.value.orEmpty().isEmailValid() &&
                secondInput.value == thirdInput.value
            }
            // The new password is checked against the loaded email; until fetch succeeds,
            // userEmail.value is null.
            AccountUpdate.PASSWORD -> buttonValidator = {
                firstInput.value.orEmpty().isNotBlank() &&
                        secondInput.value.orEmpty().isPasswordValid() &&
                        secondInput.value.orEmpty().isNotIdenticalTo(userEmail.value?.data) &&
                        secondInput.value == thirdInput.value
            }
        }
    }

    /**
     * Results arrive through the two callbacks below, which fill userEmail.
     */
    fun fetch() {
        getUserSummary.invoke(
            viewModelScope, GetRetailersParams,
            this::onGetUserSummarySuccess, this::onGetUserSummaryError)
    }

    fun onGetUserSummarySuccess(response: UserSummaryResponse) {
        userEmail.value = Success(response.email)
    }

    fun onGetUserSummaryError(error: Throwable) {
        postErrorEvent(error, userEmail)
    }

    /**
     * Runs the same check as validateFormData but returns the result without touching buttonState.
     */
    fun isButtonValid(): Boolean {
        return buttonValidator()
    }

    /**
     * Reads the current inputs, so update must already have run. Fields never typed in are sent as
     * empty strings.
     */
    fun submit() {
        val request =
            when(updateType) {
                AccountUpdate.EMAIL -> {
                    UpdateUserRequest(updateType, firstInput.value.orEmpty(), secondInput.value.orEmpty())
                }
                // Sends the current password, the loaded email (empty until fetch succeeds) and
                // the new password.
                AccountUpdate.PASSWORD -> {
                    UpdateUserRequest(updateType, firstInput.value.orEmpty(), userEmail.value?.data.orEmpty(), secondInput.value.orEmpty())
                }
                AccountUpdate.DELETE_ACCOUNT -> {
                    DeleteUserRequest(firstInput.value.orEmpty())
                }
            }
        // Both branches of the when produce different request types, so the result is split by
        // type here.
        if(request is DeleteUserRequest) {
            deleteAccountRequest.value = request
        } else if(request is UpdateUserRequest) {
            updateUser.invoke(
                viewModelScope,
                request,
                this::onUpdateUserSuccess,
                this::onUpdateUserError)
            // Loading is set after the use case starts, and the success or error callback then
            // replaces it.
            saveResult.value = LoadingState(null)
        }
    }

    /**
     * Marks the deletion as loading, which also reaches action and showLoading.
     */
    fun deleteAccount(request: DeleteUserRequest) {
        deleteUser.invoke(
            viewModelScope,
            request,
            this::onDeleteAccountSuccess,
            this::onDeleteAccountError)
        deleteAccountResult.value = LoadingState(null)
    }

    fun logOut() {
        viewModelScope.launch {
            cacheHandler.invalidateCache()
            // Stops AppsFlyer tracking only if it is still running.
            if(!AppsFlyerLib.getInstance().isStopped) {
                AppsFlyerLib.getInstance().stop(true, analyticsManager.context)
            }
            (preferences as AppPreferences).clearPushState()
            (preferences as AppPreferences).prefs.edit().putBoolean("RRPKey", false).apply()
            (preferences as AppPreferences).prefs.edit().putBoolean("FDNKey", false).apply()
            (preferences as AppPreferences).prefs.edit().putBoolean("AmazonKey", false).apply()
            (preferences as AppPreferences).prefs.edit().remove("userSession").apply()
            safePreferences.clearPreferences()
            (preferences as AppPreferences).prefs.edit().remove("STORAGE_KEY").apply()
        }
    }

    /**
     * logOut only launches its work, so Success is published without waiting for the clearing to
     * finish.
     */
    fun onDeleteAccountSuccess(emptyData: EmptyData) {
        val deleteResult = Success(emptyData)
        logOut()
        deleteAccountResult.value = deleteResult
    }

    fun onDeleteAccountError(error: Throwable) {
        // postValue delivers the emptied field later on the main thread, and its source then
        // reruns validation, which disables the button for this form.
        firstInput.postValue("")
        postErrorEvent(error, deleteAccountResult)
    }

    /**
     * DELETE_ACCOUNT never reaches here, because submit sends only update requests to updateUser.
     */
    fun onUpdateUserSuccess(response: BaseApiModel) {
        when(updateType) {
            AccountUpdate.EMAIL -> analyticsManager.trackEvent("changemydetails_email_success", mapOf("success" to true))
            AccountUpdate.PASSWORD -> analyticsManager.trackEvent("changemydetails_password_success", mapOf("success" to true))
            else -> {}
        }
        saveResult.value = Success(EmptyData())
    }

    /**
     * Uses the same event names as success and tells the outcomes apart by the "success" flag.
     */
    fun onUpdateUserError(error: Throwable) {
        when(updateType) {
            AccountUpdate.EMAIL -> analyticsManager.trackEvent("changemydetails_email_success", mapOf("success" to false))
            AccountUpdate.PASSWORD -> analyticsManager.trackEvent("changemydetails_password_success", mapOf("success" to false))
            else -> {}
        }
        postErrorEvent(error, saveResult)
    }
}
