package com.dallemex.data.repositories

// Loads the RRP FAQ from the reviews service.
internal class GetRrpFaqCall(private val repository: DefaultReviewsRepository) {
    /**
     * The return type follows getRrpFaq; each invocation calls the service again.
     */
    suspend operator fun invoke() = repository.reviewsService.getRrpFaq()
}
