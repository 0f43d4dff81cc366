/*
 * Holds the balance screen's state. It loads the user summary through getUserSummary when created
 * and whenever asked, exposing the response, a payment type derived from it, a loading flag and a
 * UI state that moves from LoadingState to Success or an error event. claimBalance calls
 * requestPayment and reports Finished or an error through paymentState.
 */
package com.dallemex.dallemex.presentation.balance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dallemex.domain.models.api.responses.UserSummaryResponse
import errors.postErrorEvent
import params.GetRetailersParams
import results.Finished
import app.core.results.LoadingState
import app.core.results.Success
import app.di2.GetUserCardsUseCase
import app.di2.GetUserSettingsUseCase

class BalanceViewModel(
    val requestPayment: GetUserSettingsUseCase,
    val getUserSummary: GetUserCardsUseCase
): ViewModel() {

    private val _userSummary: MutableLiveData<UserSummaryResponse> = MutableLiveData()
    val userSummary: LiveData<UserSummaryResponse> = _userSummary

    private val _uiState: MutableLiveData<Any> = MutableLiveData()
    val uiState: LiveData<Any> = _uiState

    private val _paymentState: MutableLiveData<Any> = MutableLiveData()
    val paymentState: LiveData<Any> = _paymentState

    /**
     * In this class it is only ever set to false, once a summary load ends either way.
     */
    val isLoading = MutableLiveData<Boolean>()

    /**
     * The payment method of the latest summary; an unknown or empty method is NONE.
     */
    val displaySummary = userSummary.map { userSummaryValue ->
        PaymentType.values().firstOrNull { it.identifier == userSummaryValue.paymentMethod } ?: PaymentType.NONE
    }

    /**
     * Loading starts at construction, so the first observer already sees LoadingState.
     */
    init {
        loadUserSummary()
    }

    fun loadUserSummary() {
        // Set before the request so observers see loading before the success or error result
        // replaces it.
        _uiState.value = LoadingState(null)
        getUserSummary(
            scope = viewModelScope,
            params = GetRetailersParams,
            onSuccess = ::onGetUserSummarySuccess,
            onError = ::onGetUserSummaryError
        )
    }

    private fun onGetUserSummarySuccess(userSummaryResponse: UserSummaryResponse) {
        isLoading.value = false
        _userSummary.value = userSummaryResponse
        _uiState.value = Success(Unit)
    }

    private fun onGetUserSummaryError(error: Throwable) {
        isLoading.value = false
        postErrorEvent(error, _uiState)
    }

    /**
     * Asks for the balance to be paid out; paymentState becomes Finished, or the error event.
     */
    fun claimBalance() {
        // Unlike loadUserSummary, no LoadingState is posted before the payment request.
        requestPayment(
            scope = viewModelScope,
            params = GetRetailersParams,
            onSuccess = { _paymentState.value = Finished },
            onError = { postErrorEvent(it, _paymentState) }
        )
    }
}
