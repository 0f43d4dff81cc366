package fdn

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.domain.models.RetailerConfiguration
import com.dallemex.domain.models.usecases.GetFdnScriptSequence
import com.dallemex.domain.models.usecases.GetSupportedRetailers
import com.dallemex.domain.models.usecases.RemoveRetailerCredentials
import com.dallemex.domain.models.usecases.SaveRetailerCredentials
import app.logs.LogBuffer
import app.di2.GetIntPreferenceUseCase
import app.di2.SaveReviewUseCase

class FdnCredentialsViewModel(
    val saveRetailerCredentials: SaveRetailerCredentials,
    val getRetailerCredentials: GetIntPreferenceUseCase,
    val removeRetailerCredentials: RemoveRetailerCredentials,
    val getSupportedRetailers: GetSupportedRetailers,
    val getFdnScriptData: GetFdnScriptSequence,
    val safePreferences: SafeSharedPreferences,
    val saveLog: SaveReviewUseCase,
) : ViewModel() {
    /**
     * Must be assigned before first use; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var retailer: RetailerConfiguration
    var email: String? = null
    var password: String? = null
    var logBuffer: LogBuffer? = null

    private val _saveEnabled = MutableLiveData<Boolean>()
    /**
     * The public property is the same object as the private field, so callers can also post to it.
     */
    val saveEnabled: MutableLiveData<Boolean> = _saveEnabled

    private val _isLoading = MutableLiveData<Any?>()
    val isLoading: MutableLiveData<Any?> = _isLoading

    private val _errorMessage = MutableLiveData<Any?>()
    val errorMessage: MutableLiveData<Any?> = _errorMessage

    private val _navigateBack = MutableLiveData<Any?>()
    val navigateBack: MutableLiveData<Any?> = _navigateBack

    val emailInput = MutableLiveData<String?>()
    val passwordInput = MutableLiveData<CharSequence?>()
    val confirmPasswordInput = MutableLiveData<CharSequence?>()
    val termsAccepted = MutableLiveData<Boolean>()

    // saving needs a valid e-mail, matching non-empty passwords and accepted terms
    fun updateSaveEnabled() {
        _saveEnabled.postValue(
            emailInput.value?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() } == true &&
                passwordInput.value.let { !it.isNullOrEmpty() && it == confirmPasswordInput.value } &&
                termsAccepted.value == true,
        )
    }
}
