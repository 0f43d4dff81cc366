package com.dallemex.domain.models.usecases

import com.dallemex.data.repositories.ReviewsRepository
import com.dallemex.domain.models.usecases.base.UseCase
import params.GetRetailersParams

internal class GetSupportedRetailers(private val reviewsRepository: ReviewsRepository) : UseCase<GetRetailersParams, List<RetailServer>>() {

    override suspend fun run(input: GetRetailersParams): List<RetailServer> {
        return execute()
    }

    /**
     * Returns a new list sorted by name ascending. The sort is stable, so retailers with equal
     * names keep the repository's order.
     */
    suspend fun execute(): List<RetailServer> = reviewsRepository.getSupportedRetailers().sortedBy { it.name }
}
