package com.dallemex.data.repositories

import app.domain.models.SubmittedReviewContent

// Stores the content of a submitted review in the local cache.
internal class SaveSubmittedReviewContentCall(
    private val repository: DefaultReviewsRepository,
    private val content: SubmittedReviewContent,
) {
    /**
     * The content is bound at construction, so repeated invocations pass the same content to the
     * cache.
     */
    suspend operator fun invoke() = repository.reviewCacheService.saveSubmittedReviewContent(content)
}
