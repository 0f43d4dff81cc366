package app.forms

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.core.results.LoadingState
import app.core.results.Success
import app.di2.SignUpUseCase
import app.domain.models.UserSession
import com.dallemex.domain.models.api.requests.SignUpRequest
import errors.postErrorEvent

class SignUpViewModel(val signUp: SignUpUseCase) : ViewModel() {

    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val submitting = MutableLiveData<Boolean>()
    val canSubmit = MediatorLiveData<Boolean>()
    val canSubmitView = canSubmit
    val events = MutableLiveData<Any>()
    val eventsView = events
    /** The layout of the information dialog the screen is asked to open. */
    val alertDialog = MutableLiveData<Int>()
    /**
     * Validators read the current LiveData value rather than the mapped argument, and rerun on
     * each change.
     */
    val emailValid = email.map(SignUpValidator(this, 0))
    val passwordValid = password.map(SignUpValidator(this, 1))

    init {
        // canSubmit is recomputed when either validity changes; sources are only observed while
        // canSubmit has an active observer.
        canSubmitView.addSource(emailValid, ForwardingObserver(0, SignUpValidator(this, 2)))
        canSubmitView.addSource(passwordValid, ForwardingObserver(0, SignUpValidator(this, 3)))
    }

    /**
     * The agreement check box is bound to submitting; left unticked, the user opts out of
     * communications.
     */
    fun signUp() {
        events.value = LoadingState(null)
        signUp.invoke(viewModelScope, SignUpRequest(email.value ?: "", password.value ?: "", submitting.value != true),
            { session: UserSession ->
                events.value = Success(session)
            }) { error: Throwable ->
            postErrorEvent(error, events)
        }
    }

    /** Setting the field again re-runs its validator and the submit check. */
    fun onEmailInputChange(value: String?) {
        email.value = value
    }

    fun onPasswordInputChange(value: String?) {
        password.value = value
    }

    fun openAlertDialog(layoutId: Int) {
        alertDialog.value = layoutId
    }
}
