package com.dallemex.dallemex.presentation.account.settings.fdn

import app.domain.models.RetailerCredentials

internal class CredentialsLoadedFunction(
    private val receiver: FdnCredentialsViewModel
) : (RetailerCredentials?) -> Unit {

    /**
     * A null result leaves every field, including credentialsLoaded, unchanged.
     */
    override fun invoke(credentials: RetailerCredentials?) {
        if (credentials != null) {
            receiver.emailLiveData.value = credentials.email
            receiver.passwordLiveData.value = credentials.password
            // Kept apart from passwordLiveData, so later edits there do not alter it.
            receiver.savedPasswordLiveData.value = credentials.password
            receiver.credentialsLoaded.value = true
        }
    }
}
