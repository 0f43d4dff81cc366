package com.dallemex.dallemex.presentation.account.settings.fdn

import app.domain.models.EmptyData
import app.core.results.Success

internal class SaveSuccessFunction(
    private val receiver: FdnCredentialsViewModel
) : (EmptyData) -> Unit {

    /**
     * Posts receiver.emptyData rather than the data passed in.
     */
    override fun invoke(data: EmptyData) {
        receiver.saveResult.postValue(Success(receiver.emptyData))
    }
}
