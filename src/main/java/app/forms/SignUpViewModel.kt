package app.forms

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.di2.SignUpUseCase

class SignUpViewModel(val signUp: SignUpUseCase) : ViewModel() {

    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val submitting = MutableLiveData<Boolean>()
    val canSubmit = MediatorLiveData<Boolean>()
    val canSubmitView = canSubmit
    val events = MutableLiveData<Any>()
    val eventsView = events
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
}
