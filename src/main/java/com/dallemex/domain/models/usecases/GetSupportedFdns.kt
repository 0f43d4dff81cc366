package com.dallemex.domain.models.usecases

import queries.GetRetailersParams
import com.dallemex.data.repositories.FdnRepository
import com.dallemex.domain.models.usecases.base.UseCase

class GetSupportedFdns(
    private val fdnRepository: FdnRepository
) : UseCase<GetRetailersParams, List<Retailer>>() {

    override suspend fun run(params: GetRetailersParams): List<Retailer> {
        // Sorted by name, ascending. The sort is stable, so equal names keep the repository's
        // order.
        return fdnRepository.getSupportedRetailers().sortedBy { retailer -> retailer.name }
    }
}
