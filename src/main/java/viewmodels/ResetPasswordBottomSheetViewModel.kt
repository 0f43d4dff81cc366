package viewmodels

import analytics.AnalyticsManager
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.results.Result2
import app.di2.ResetPasswordUseCase
import app.domain.models.Preferences

/**
 * State of the reset-password sheet; ResetPasswordClickListener sends the request.
 */
class ResetPasswordBottomSheetViewModel(
    val userPreferences: Preferences,
    val resetPasswordUseCase: ResetPasswordUseCase,
    val analytics: AnalyticsManager
) : ViewModel() {

    val email = MutableLiveData<String>()

    /**
     * A signed-in user is not asked for an address: the one of the stored session is used.
     */
    val useSessionEmail: Boolean = userPreferences.isLoggedIn()

    /**
     * Whether the request can be sent: always for a signed-in user, else once the address is valid.
     */
    val signedIn = MediatorLiveData<Boolean>().apply {
        value = useSessionEmail
        addSource(email) { value = useSessionEmail || (it != null && Patterns.EMAIL_ADDRESS.matcher(it).matches()) }
    }

    val mutableState = MutableLiveData<Result2<*>>()
    val state: LiveData<Result2<*>> = mutableState
}
