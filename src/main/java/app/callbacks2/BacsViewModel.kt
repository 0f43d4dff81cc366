package app.callbacks2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di2.SaveBacsPaymentMethodUseCase
import analytics.AnalyticsManager

class BacsViewModel(val setBacsPaymentMethod: SaveBacsPaymentMethodUseCase, val analyticsManager: AnalyticsManager) : ViewModel() {
    val sortCode = MutableLiveData<String>()
    val accountNumber = MutableLiveData<CharSequence>()
    val holderName = MutableLiveData<CharSequence>()
    val confirmAccountNumber = MutableLiveData<CharSequence>()
    /**
     * Callers outside observe validationStateLive, the read-only view of this field.
     */
    val validationState = MutableLiveData<Any>()
    val validationStateLive: LiveData<Any> get() = validationState
    val formValid = MutableLiveData<Boolean>()

    fun validateForm() {
        val sortCode = sortCode.value
        val accountNumber = accountNumber.value
        val holderName = holderName.value
        val confirmAccountNumber = confirmAccountNumber.value
        // Null counts as invalid. The sort code needs at least 6 characters, so "12-34-56" passes
        // and "12345" fails; the other fields need just one character.
        val formIsValid: Boolean = sortCode != null && sortCode.length >= 6 &&
                accountNumber != null && accountNumber.isNotEmpty() &&
                holderName != null && holderName.isNotEmpty() &&
                confirmAccountNumber != null && confirmAccountNumber.isNotEmpty()
        // Assigning value must happen on the main thread.
        this.formValid.value = formIsValid
    }
}
