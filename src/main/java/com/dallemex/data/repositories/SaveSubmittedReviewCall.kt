package com.dallemex.data.repositories

import app.domain.models.SubmittedReview

// Stores a submitted review in the local cache.
internal class SaveSubmittedReviewCall(
    private val repository: DefaultReviewsRepository,
    private val review: SubmittedReview,
) {
    /**
     * This must run in a coroutine, and the review is bound at construction.
     */
    suspend operator fun invoke() = repository.reviewCacheService.saveSubmittedReview(review)
}
