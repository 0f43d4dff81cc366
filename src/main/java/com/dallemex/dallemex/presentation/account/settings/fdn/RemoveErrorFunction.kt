/*
 * Passes a removal failure to postErrorEvent with removeResult, the stream RemoveSuccessFunction
 * also posts to.
 */
package com.dallemex.dallemex.presentation.account.settings.fdn

import errors.postErrorEvent
import fdn.FdnCredentialsViewModel

internal class RemoveErrorFunction(
    private val receiver: FdnCredentialsViewModel
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        postErrorEvent(e, receiver.removeResult)
    }
}
