/*
 * Binds a repository and query up front, so the lookup runs later as a plain call.
 */
package com.dallemex.data.repositories

// Reads the cached submitted reviews.
internal class GetSubmittedReviewsCall(
    private val repository: DefaultReviewsRepository,
    private val query: String,
) {
    /**
     * Each call passes the stored query unchanged to the cache service.
     */
    suspend operator fun invoke() = repository.reviewCacheService.getSubmittedReviews(query)
}
