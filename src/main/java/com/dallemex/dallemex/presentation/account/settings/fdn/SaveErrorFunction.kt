/*
 * Hands a save failure to postErrorEvent with saveResult, the stream SaveSuccessFunction posts its
 * success to.
 */
package com.dallemex.dallemex.presentation.account.settings.fdn

import errors.postErrorEvent
import fdn.FdnCredentialsViewModel

internal class SaveErrorFunction(
    private val receiver: FdnCredentialsViewModel
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        postErrorEvent(e, receiver.saveResult)
    }
}
