/*
 * Loads the supported retailers from the reviews repository and returns them ordered by retailer
 * name.
 */
package com.dallemex.domain.models.usecases

import app.domain.models.SupportedRetailer
import com.dallemex.data.repositories.ReviewsRepository
import com.dallemex.domain.models.usecases.base.UseCase
import params.GetRetailersParams

class GetSupportedRetailers(private val reviewsRepository: ReviewsRepository) : UseCase<GetRetailersParams, List<SupportedRetailer>>() {

    /**
     * The params are never read, so any value passed yields the same list.
     */
    override suspend fun run(input: GetRetailersParams): List<SupportedRetailer> {
        return execute()
    }

    /**
     * sortedBy is a stable sort, so retailers with equal names keep the order the repository gave
     * them.
     */
    suspend fun execute(): List<SupportedRetailer> = reviewsRepository.getSupportedRetailers().sortedBy { it.retailerName }
}
