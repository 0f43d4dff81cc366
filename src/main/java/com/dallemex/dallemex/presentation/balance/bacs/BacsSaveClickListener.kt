package com.dallemex.dallemex.presentation.balance.bacs

import android.view.View
import androidx.lifecycle.viewModelScope
import com.dallemex.domain.models.api.requests.BacsPaymentMethodRequest
import app.core.results.LoadingState
import app.ui.dialogs.DialogUtils

class BacsSaveClickListener(private val fragment: BacsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        DialogUtils.hideKeyboard(fragment)
        with(fragment.viewModel) {
            // Loading state is set before the request starts, so the UI shows progress until a
            // callback replaces it.
            loadingState.j(LoadingState(null))
            // All four arguments are strings, so a swapped order still compiles. Null fields go as
            // empty strings.
            val request = BacsPaymentMethodRequest(sortCode.value ?: "", accountNumber.value ?: "", holderName.value ?: "", confirmAccountNumber.value ?: "")
            bacsPaymentRepository.addBacsPaymentMethod(viewModelScope, request, this::onSaveBacsSuccess, this::onSaveBacsError)
        }
    }
}
