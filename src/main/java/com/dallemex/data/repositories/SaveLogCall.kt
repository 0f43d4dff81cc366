package com.dallemex.data.repositories

import com.dallemex.domain.models.api.requests.SaveLogRequest

// Sends a log request through the reviews service.
internal class SaveLogCall(
    private val repository: DefaultReviewsRepository,
    private val request: SaveLogRequest,
) {
    /**
     * Invoking twice passes the same request to saveLog twice.
     */
    suspend operator fun invoke() = repository.reviewsService.saveLog(request)
}
