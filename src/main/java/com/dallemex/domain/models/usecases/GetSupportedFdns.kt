/*
 * Use case listing supported retailers from FdnRepository, ordered by name; the GetRetailersParams
 * argument is never read.
 */
package com.dallemex.domain.models.usecases

import app.domain.models.SupportedRetailer
import params.GetRetailersParams
import com.dallemex.data.repositories.FdnRepository
import com.dallemex.domain.models.usecases.base.UseCase

class GetSupportedFdns(
    private val fdnRepository: FdnRepository
) : UseCase<GetRetailersParams, List<SupportedRetailer>>() {

    override suspend fun run(params: GetRetailersParams): List<SupportedRetailer> {
        // sortedBy returns a new stable-sorted list, so retailers with equal names keep repository
        // order: B, A1, A2 becomes A1, A2, B.
        return fdnRepository.getSupportedRetailers().sortedBy { retailer -> retailer.retailerName }
    }
}
