package com.dallemex.data.repositories

// Reads the cached content of a submitted review.
internal class GetSubmittedReviewContentCall(
    private val repository: DefaultReviewsRepository,
    private val reviewId: String,
) {
    /**
     * The reviewId is fixed at construction, so each instance reads one review.
     */
    suspend operator fun invoke() = repository.reviewCacheService.getSubmittedReviewContent(reviewId)
}
