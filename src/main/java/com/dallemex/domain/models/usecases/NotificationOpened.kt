package com.dallemex.domain.models.usecases

import com.dallemex.data.repositories.PushRepository
import com.dallemex.domain.models.api.requests.PushOpenedRequest
import com.dallemex.domain.models.usecases.base.UseCase
import app.domain.models.EmptyData

class NotificationOpened(private val pushRepository: PushRepository) : UseCase<PushOpenedRequest, EmptyData>() {

    override suspend fun run(input: PushOpenedRequest): EmptyData {
        return execute(request = input)
    }

    /**
     * @param [request] The models for the push history / campaign record which has just been opened / received.
     */
    suspend fun execute(request: PushOpenedRequest): EmptyData {
        // Only valid if one of the identifiers is non-null

        if (request.pushCampaignId != null || request.pushHistoryId != null) {
            pushRepository.pushOpened(request)
        }

        // EmptyData is returned whether or not the request was forwarded, so callers cannot tell a
        // skipped request from a sent one. Errors from pushOpened still surface through onFailure.
        return EmptyData()
    }
}
