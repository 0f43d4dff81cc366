/*
 * Saves the bank details when tapped. It hides the keyboard, marks loading, builds a request from
 * the view model's current fields and sends it. The result goes to the onSaveBacsSuccess or
 * onSaveBacsError view-model extensions.
 */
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
            // Marks loading before the request starts; postValue delivers it on the main thread
            // later.
            loadingState.postValue(LoadingState(null))
            // The password field comes first in the request. Null fields go as empty strings.
            val request = BacsPaymentMethodRequest(confirmAccountNumber.value ?: "", sortCode.value ?: "", accountNumber.value ?: "", holderName.value ?: "")
            // The request runs in viewModelScope, so it is tied to the view model's life, not the
            // view's.
            setBacsPaymentMethod(viewModelScope, request, this::onSaveBacsSuccess, this::onSaveBacsError)
        }
    }
}
