/*
 * Starts a password reset when the sheet's reset button is clicked, working directly on the
 * sheet's view model. If the view model asks for it, the e-mail is first replaced by the one
 * stored in the user session preferences. The request then goes through the reset use case. Each
 * outcome is logged to analytics as forgot_password with a success flag and posted to the view
 * model's state, which the sheet observes.
 */
package com.dallemex.dallemex.presentation.auth.resetpassword

import android.view.View
import androidx.lifecycle.viewModelScope
import app.domain.models.UserSessionInfo
import app.session.AppPreferences
import com.dallemex.data.api.models.base.BaseApiModel
import com.dallemex.domain.models.api.requests.ResetPasswordRequest
import com.google.gson.Gson
import errors.postErrorEvent
import app.core.results.LoadingState
import app.core.results.Success

class ResetPasswordClickListener(
    private val fragment: ResetPasswordBottomSheetDialogFragment
) : android.view.View.OnClickListener {
    override fun onClick(p0: View?) {
        val viewModel = fragment.viewModel
        val email = viewModel.email
        // Take the e-mail address from the stored user session when asked to
        if (viewModel.useSessionEmail) {
            val preferences = viewModel.userPreferences as AppPreferences
            val json = preferences.sharedPreferences.getString("userSession", null)
            // The session is stored as JSON under "userSession" and parsed with the preferences'
            // Gson instance.
            val sessionEmail = if (json != null) {
                (preferences.gsonLazy.value as Gson).fromJson(json, UserSessionInfo::class.java).email
            } else {
                null
            }
            // A missing session or e-mail leaves an empty string. That is not null, so a request
            // is still sent.
            email.value = sessionEmail ?: ""
        }
        val emailValue = email.value
        // Only a null e-mail skips the request; the address is not checked against the e-mail
        // pattern here.
        if (emailValue != null) {
            viewModel.mutableState.postValue(LoadingState(null))
            viewModel.resetPasswordUseCase.invoke(viewModel.viewModelScope, ResetPasswordRequest(emailValue),
                { data: BaseApiModel ->
                    viewModel.analytics.logEvent("forgot_password", mapOf("success" to true))
                    viewModel.mutableState.postValue(Success(data))
                }) { error: Throwable ->
                viewModel.analytics.logEvent("forgot_password", mapOf("success" to false))
                // Failures are handed to postErrorEvent together with the state instead of being
                // posted as ErrorResult here.
                postErrorEvent(error, viewModel.mutableState)
            }
        }
    }
}
