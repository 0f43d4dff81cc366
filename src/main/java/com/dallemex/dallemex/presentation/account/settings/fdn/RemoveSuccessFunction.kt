/*
 * Posts a successful removal to removeResult, wrapping the EmptyData in Success; postValue lets it
 * run off the main thread.
 */
package com.dallemex.dallemex.presentation.account.settings.fdn

import fdn.FdnCredentialsViewModel
import app.domain.models.EmptyData
import app.core.results.Success

internal class RemoveSuccessFunction(
    private val receiver: FdnCredentialsViewModel
) : (EmptyData) -> Unit {

    override fun invoke(data: EmptyData) {
        receiver.removeResult.postValue(Success(data))
    }
}
