package com.dallemex.dallemex.presentation.balance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallemex.dallemex.R
import com.dallemex.domain.models.BadgeType
import com.dallemex.domain.models.api.responses.UserSummaryResponse
import app.helpers.ObjectHelpers
import params.GetRetailersParams
import app.core.results.LoadingState
import app.core.results.Success
import app.di2.GetUserCardsUseCase
import app.di2.GetUserSettingsUseCase

class BalanceViewModel(
    val getUserSummary: GetUserCardsUseCase,
    val requestPayment: GetUserSettingsUseCase
): ViewModel() {

    private val _userSummary: MutableLiveData<UserSummaryResponse> = MutableLiveData()
    val userSummary: LiveData<UserSummaryResponse> = _userSummary

    private val _uiState: MutableLiveData<Any> = MutableLiveData()
    val uiState: LiveData<Any> = _uiState

    private val _paymentState: MutableLiveData<Any> = MutableLiveData()
    val paymentState: LiveData<Any> = _paymentState

    val isLoading = MutableLiveData<Boolean>()

    /**
     * Recomputed on every new response. For example, a balance of 12.50 displays as "£ 12.50", and
     * a null hasOutstandingTab becomes false.
     */
    val displaySummary = Transformations.map(userSummary) { userSummaryValue ->

        val summary = userSummaryValue.userSummary
        // A missing summary yields a blank placeholder with zero rewards and no stars.
        if (userSummaryValue != null && summary != null) {
            UserSummary(
                summary.name,
                summary.totalRewards,
                "£ ${summary.balance}",
                if (summary.badge == null) {
                    R.drawable.ic_no_stars
                } else {
                    // Any badge other than bronze, silver or gold falls back to the no-stars icon.
                    when (summary.badge) {
                        BadgeType.BRONZE -> R.drawable.ic_bronze_stars
                        BadgeType.SILVER -> R.drawable.ic_silver_stars
                        BadgeType.GOLD -> R.drawable.ic_gold_stars
                        else -> R.drawable.ic_no_stars
                    }
                },
                summary.lastUpdated,
                userSummaryValue.hasOutstandingTab ?: false
            )
        } else {
            UserSummary("", 0, "", R.drawable.ic_no_stars, "", false)
        }
    }

    /**
     * Loads once when the view model is created, so the first observer gets data without a manual
     * refresh.
     */
    init {
        loadUserSummary()
    }

    fun loadUserSummary() {
        // uiState goes to LoadingState before each request, then to Success or an error event.
        _uiState.value = LoadingState(null)
        getUserSummary(
            scope = viewModelScope,
            params = GetRetailersParams,
            onSuccess = ::onGetUserSummarySuccess,
            onError = ::onGetUserSummaryError
        )
    }

    private fun onGetUserSummarySuccess(userSummaryResponse: UserSummaryResponse) {
        // Both outcomes clear isLoading so the fragment stops the refresh spinner. It is never set
        // to true here.
        isLoading.value = false
        _userSummary.value = userSummaryResponse
        _uiState.value = Success(Unit)
    }

    private fun onGetUserSummaryError(error: Throwable) {
        isLoading.value = false
        ObjectHelpers.postErrorEvent(error, _uiState)
    }
}
