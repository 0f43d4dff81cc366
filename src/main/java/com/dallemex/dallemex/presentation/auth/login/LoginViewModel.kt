/*
 * Holds the login form's e-mail and password, works out whether login is allowed, and publishes
 * the login outcome as state. A change to either field recomputes canLogin through the mediator.
 * login() first sets a loading state and then passes the request to the use case, whose success or
 * failure callback replaces the state with Success or ErrorResult.
 */
package com.dallemex.dallemex.presentation.auth.login

import android.util.Patterns
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.models.UserSession
import com.dallemex.domain.models.api.requests.LogInRequest
import app.core.results.ErrorResult
import app.core.results.LoadingState
import results.Resource
import app.core.results.Success
import app.di2.LogInUseCase

class LoginViewModel(private val login: LogInUseCase) : ViewModel() {
    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val canLoginMediator = MediatorLiveData<Boolean>()
    val canLogin: MediatorLiveData<Boolean> = canLoginMediator

    private val mutableState = MutableLiveData<Resource<UserSession>>()
    val state: MutableLiveData<Resource<UserSession>> = mutableState

    init {
        // Each source re-checks both fields, so canLogin turns true only once both fields are set
        // and valid, whichever one changed last.
        canLogin.addSource(email) { _ -> canLoginMediator.value = isInputValid() }
        canLogin.addSource(password) { _ -> canLoginMediator.value = isInputValid() }
    }

    fun login() {
        mutableState.value = LoadingState(null)

        // login() does not call isInputValid; an unset field is sent as an empty string.
        login.invoke(viewModelScope, LogInRequest(email.value ?: "", password.value ?: ""),
            { session: UserSession ->
                mutableState.value = Success(session)
            }) { error: Throwable ->
            mutableState.value = ErrorResult(error)
        }
    }

    fun isInputValid(): Boolean {
        val emailValid = email.value?.let {
            Patterns.EMAIL_ADDRESS.matcher(it).matches()
        } ?: false

        val passwordValid = password.value?.let {
            // Example: "abc12" has 5 characters and fails, while "abc123" passes. A null e-mail or
            // password makes the whole check false.
            it.length >= 6
        } ?: false

        return emailValid && passwordValid
    }
}
