/*
 * Copies stored RetailerCredentials into the credentials form: email and password into the inputs,
 * the password again into the confirmation, then sets the credentialsLoaded flag.
 */
package com.dallemex.dallemex.presentation.account.settings.fdn

import fdn.FdnCredentialsViewModel
import app.domain.models.RetailerCredentials

internal class CredentialsLoadedFunction(
    private val receiver: FdnCredentialsViewModel
) : (RetailerCredentials?) -> Unit {

    override fun invoke(credentials: RetailerCredentials?) {
        // With null nothing changes, so credentialsLoaded keeps its earlier value.
        if (credentials != null) {
            receiver.emailInput.value = credentials.email
            receiver.passwordInput.value = credentials.password
            // Kept apart from passwordInput, so later edits there do not alter it.
            receiver.confirmPasswordInput.value = credentials.password
            receiver.credentialsLoaded.value = true
        }
    }
}
