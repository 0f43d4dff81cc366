package com.dallemex.data.repositories

// Loads the supported retailers from the reviews service.
internal class GetSupportedRetailersCall(private val repository: DefaultReviewsRepository) {
    /**
     * Nothing is stored here, so every invocation asks the service again.
     */
    suspend operator fun invoke() = repository.reviewsService.getSupportedRetailers()
}
