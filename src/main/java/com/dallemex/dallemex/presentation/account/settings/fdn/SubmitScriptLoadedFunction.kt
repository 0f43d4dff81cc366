/*
 * Once the script sequence arrives, logs the event, builds RetailerCredentials from the form
 * inputs, and posts them paired with the sequence to submitResult as a Success.
 */
package com.dallemex.dallemex.presentation.account.settings.fdn

import fdn.FdnCredentialsViewModel
import app.domain.models.FdnScriptSequence
import app.domain.models.RetailerCredentials
import app.core.results.Success

internal class SubmitScriptLoadedFunction(
    private val receiver: FdnCredentialsViewModel
) : (FdnScriptSequence) -> Unit {

    override fun invoke(scriptSequence: FdnScriptSequence) {
        receiver._logger.log("${FdnCredentialsViewModel::class.simpleName}.onGetRetailerScriptDataSuccess()")

        val email = receiver.emailInput.value
        // Converted with toString, so this is null only when passwordInput holds no value.
        val password = receiver.passwordInput.value?.toString()
        // If either input is null, nothing is posted and submitResult keeps its last value; an
        // empty string still passes this check.
        if (email != null && password != null) {
            // nickname starts empty, and retailerId comes from the current retailer.
            val credentials = RetailerCredentials(
                email = email,
                retailerId = receiver.retailer.retailerId,
                password = password,
                nickname = ""
            )

            receiver.submitResult.postValue(Success(Pair(credentials, scriptSequence)))
        }
    }
}
