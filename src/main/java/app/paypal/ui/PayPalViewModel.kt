package app.paypal.ui

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.results.Success
import com.dallemex.data.api.models.base.BaseApiModel
import errors.postErrorEvent
import state.ResultState
import app.di2.SavePayPalPaymentMethodUseCase

class PayPalViewModel(
    val savePayPal: SavePayPalPaymentMethodUseCase,
    val analyticsManager: AnalyticsManager
) : ViewModel() {
    /** The account password. */
    val firstInput: MutableLiveData<String> = MutableLiveData()
    /** The PayPal e-mail address. */
    val secondInput: MutableLiveData<String> = MutableLiveData()
    /** The e-mail address typed again, which must match [secondInput]. */
    val expectedInput: MutableLiveData<String> = MutableLiveData()
    val resultEvent: MutableLiveData<ResultState<*>> = MutableLiveData()
    /**
     * This is the same object as resultEvent, not a copy.
     */
    val resultLiveData: MutableLiveData<ResultState<*>> = resultEvent
    val isValidInput: MutableLiveData<Boolean> = MutableLiveData()

    /** Enables submitting once the password has at least 6 characters and both e-mail fields match. */
    fun updateSubmitEnabled() {
        val passwordValue: String? = firstInput.value
        if (passwordValue != null && passwordValue.length >= 6) {
            val emailValue: String? = secondInput.value
            if ((emailValue?.length ?: 0) >= 4 && secondInput.value == expectedInput.value) {
                isValidInput.postValue(true)
                return
            }
        }
        isValidInput.postValue(false)
    }

    fun onSavePayPalSuccess(response: BaseApiModel) {
        // Shares its event name with failure, and the flag marks the outcome.
        analyticsManager.trackEvent("changemydetails_payment_success", mapOf("success" to true))
        resultEvent.postValue(Success(response))
    }

    fun onSavePayPalError(error: Throwable) {
        analyticsManager.trackEvent("changemydetails_payment_success", mapOf("success" to false))
        postErrorEvent(error, resultEvent)
    }
}
