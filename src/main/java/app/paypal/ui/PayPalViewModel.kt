package app.paypal.ui

import analytics.AnalyticsManager
import androidx.lifecycle.g0_2
import androidx.lifecycle.y0_2
import state.ResultState
import app.di2.SavePayPalPaymentMethodUseCase

class PayPalViewModel(
    val setPayPalPaymentMethod: SavePayPalPaymentMethodUseCase,
    val analyticsManager: AnalyticsManager
) : y0_2() {
    val password: g0_2<String> = g0_2()
    val email: g0_2<String> = g0_2()
    val confirmEmail: g0_2<String> = g0_2()
    val result: g0_2<ResultState> = g0_2()
    /**
     * This is the same object as result, not a copy.
     */
    val resultLiveData: g0_2<ResultState> = result
    val submitEnabled: g0_2<Boolean> = g0_2()

    /** Enables submitting once the password has at least 6 characters and both e-mail fields match. */
    fun updateSubmitEnabled() {
        val passwordValue: String? = password.d()
        if (passwordValue != null && passwordValue.length >= 6) {
            val emailValue: String? = email.d()
            if ((emailValue?.length ?: 0) >= 4 && email.d() == confirmEmail.d()) {
                submitEnabled.j(true)
                return
            }
        }
        submitEnabled.j(false)
    }
}
