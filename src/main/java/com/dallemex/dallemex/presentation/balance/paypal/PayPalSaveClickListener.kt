/*
 * Saves a PayPal payment method on click. It hides the keyboard, posts a loading state, builds a
 * request from the view model's two input values and passes it to savePayPal with the view model's
 * success and error handlers.
 */
package com.dallemex.dallemex.presentation.balance.paypal

import android.view.View
import androidx.lifecycle.viewModelScope
import com.dallemex.domain.models.api.requests.PayPalPaymentMethodRequest
import app.ui.dialogs.DialogUtils
import app.core.results.LoadingState

class PayPalSaveClickListener(
    private val paypalFragment: PayPalFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        DialogUtils.hideKeyboard(paypalFragment)

        val viewModel = paypalFragment.getPayPalViewModel()

        viewModel.resultLiveData.postValue(LoadingState(null))

        // A null input becomes an empty string, so the request is still sent if a field was never
        // filled.
        val request = PayPalPaymentMethodRequest(
            password = viewModel.firstInput.value ?: "",
            email = viewModel.secondInput.value ?: ""
        )

        viewModel.savePayPal.invoke(
            viewModel.viewModelScope,
            request,
            viewModel::onSavePayPalSuccess,
            viewModel::onSavePayPalError
        )

    }
}
