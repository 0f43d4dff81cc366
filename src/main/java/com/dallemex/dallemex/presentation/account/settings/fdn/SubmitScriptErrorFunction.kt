/*
 * Logs the script-data failure under the view model's simple class name, then hands the Throwable
 * to postErrorEvent with saveResult rather than submitResult.
 */
package com.dallemex.dallemex.presentation.account.settings.fdn

import errors.postErrorEvent
import fdn.FdnCredentialsViewModel

internal class SubmitScriptErrorFunction(
    private val receiver: FdnCredentialsViewModel
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        receiver._logger.log("${FdnCredentialsViewModel::class.simpleName}.onGetRetailerScriptDataError()")
        postErrorEvent(e, receiver.saveResult)
    }
}
