/*
 * Holds the BACS form's four inputs as LiveData and recomputes whether the form can be submitted.
 */
package app.callbacks2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di2.SaveBacsPaymentMethodUseCase
import analytics.AnalyticsManager

class BacsViewModel(val setBacsPaymentMethod: SaveBacsPaymentMethodUseCase, val analyticsManager: AnalyticsManager) : ViewModel() {
    val sortCode = MutableLiveData<String>()
    val accountNumber = MutableLiveData<String>()
    val holderName = MutableLiveData<String>()
    /** The account password, which the server asks for with the bank details. */
    val confirmAccountNumber = MutableLiveData<String>()
    val loadingState = MutableLiveData<Any>()
    /**
     * This exposes loadingState read-only, so observers cannot set values through it.
     */
    val validationStateLive: LiveData<Any> get() = loadingState
    val formValid = MutableLiveData<Boolean>()

    fun validateForm() {
        val sortCode = sortCode.value
        val accountNumber = accountNumber.value
        val holderName = holderName.value
        val confirmAccountNumber = confirmAccountNumber.value
        // The sort code needs at least six characters, so 123456 passes and 12345 fails. The other
        // three fields only need to be non-null and non-empty, with no length or digit check.
        val formIsValid: Boolean = sortCode != null && sortCode.length >= 6 &&
                accountNumber != null && accountNumber.isNotEmpty() &&
                holderName != null && holderName.isNotEmpty() &&
                confirmAccountNumber != null && confirmAccountNumber.isNotEmpty()
        // Assigning value requires the main thread, which is where LiveData observers such as
        // BacsEventObserver call this.
        this.formValid.value = formIsValid
    }
}
