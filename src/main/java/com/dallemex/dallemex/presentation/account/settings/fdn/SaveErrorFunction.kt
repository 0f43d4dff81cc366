package com.dallemex.dallemex.presentation.account.settings.fdn

import app.helpers.ObjectHelpers

internal class SaveErrorFunction(
    private val receiver: FdnCredentialsViewModel
) : (Throwable) -> Unit {

    /**
     * Save failures are reported on saveResult, the same stream as save success.
     */
    override fun invoke(e: Throwable) {
        ObjectHelpers.postErrorEvent(e, receiver.saveResult)
    }
}
