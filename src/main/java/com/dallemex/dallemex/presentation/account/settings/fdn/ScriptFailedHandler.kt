/*
 * Sends the log request through saveReviewUseCase.saveLog, then posts an ErrorResult carrying
 * errorMessage to saveResult. The same error is posted when logging throws, so the caller gets the
 * failure whether or not logging succeeds.
 */
package com.dallemex.dallemex.presentation.account.settings.fdn

import fdn.FdnCredentialsViewModel
import com.dallemex.domain.models.api.requests.SaveLogRequest

import app.core.results.ErrorResult

internal suspend fun FdnCredentialsViewModel.reportScriptFailure(
    request: SaveLogRequest,
    errorMessage: String
) {
    runCatching {
        saveReviewUseCase.saveLog(request)

        saveResult.postValue(ErrorResult(Throwable(errorMessage)))
    }.onFailure {
        saveResult.postValue(ErrorResult(Throwable(errorMessage)))
    }
}
