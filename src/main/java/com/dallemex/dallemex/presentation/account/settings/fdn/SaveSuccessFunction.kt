package com.dallemex.dallemex.presentation.account.settings.fdn

import fdn.FdnCredentialsViewModel
import app.domain.models.EmptyData
import app.core.results.Success

internal class SaveSuccessFunction(
    private val receiver: FdnCredentialsViewModel
) : (EmptyData) -> Unit {

    /**
     * Posts the view model's preferences, which now hold the credentials, rather than the data
     * passed in.
     */
    override fun invoke(data: EmptyData) {
        receiver.saveResult.postValue(Success(receiver.safePreferences))
    }
}
