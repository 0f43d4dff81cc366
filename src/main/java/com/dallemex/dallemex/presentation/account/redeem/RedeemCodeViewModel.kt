/*
 * Holds the typed code and publishes redeem outcomes. redeemCode emits a loading state and sends
 * the uppercased, trimmed input through the use case. Its callbacks then log an analytics event
 * and either store a Success or hand the error to postErrorEvent.
 */
package com.dallemex.dallemex.presentation.account.redeem

import analytics.AnalyticsManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dallemex.domain.models.api.requests.RedeemCodeRequest
import com.dallemex.domain.models.api.responses.RedeemCodeResponse
import app.core.results.LoadingState
import results.Result
import app.core.results.Success
import app.di2.RedeemCodeUseCase
import errors.postErrorEvent

class RedeemCodeViewModel(
    private val redeemCode: RedeemCodeUseCase,
    private val analyticsManager: AnalyticsManager
):ViewModel() {

    val codeInput: MutableLiveData<String> = MutableLiveData()
    /**
     * Uses the same normalisation as the request, so " ab12 " becomes "AB12".
     */
    val formattedCodeInput: LiveData<String> = codeInput.map { it.uppercase().trim() }

    private val _result: MutableLiveData<Result<RedeemCodeResponse>> = MutableLiveData()
    val redeemResult: LiveData<Result<RedeemCodeResponse>> = _result

    fun redeemCode() {
        _result.value = LoadingState(null)
        // An input that was never set sends an empty code rather than failing here.
        val request = RedeemCodeRequest(codeInput.value?.uppercase()?.trim() ?: "")
        redeemCode.invoke(viewModelScope, request, ::onRedeemCodeSuccess, ::onRedeemCodeError)
    }

    private fun onRedeemCodeSuccess(response: RedeemCodeResponse) {
        // Success and failure share this event name and differ only in the success flag.
        analyticsManager.logEvent("entercode_success", mapOf(Pair(
                "success", true)))
        _result.value = Success(response)
    }

    private fun onRedeemCodeError(throwable: Throwable) {
        analyticsManager.logEvent("entercode_success", mapOf(Pair(
                "success", false)))
        postErrorEvent(throwable, _result)
    }
}
