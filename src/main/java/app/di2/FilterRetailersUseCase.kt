/*
 * Returns the retailers in the offers store's latest response whose IDs are listed in a Param,
 * sorted by ID; with no cached response the result is empty.
 */
package app.di2

import com.dallemex.data.providers.DefaultOffersStore
import com.dallemex.domain.models.Retailer
import com.dallemex.domain.models.usecases.base.UseCase

class FilterRetailersUseCase(private val offersStore: DefaultOffersStore) : UseCase<Param, List<Retailer>>() {
    override suspend fun run(p: Param): List<Retailer> {
        val param = p as Param
        val store = offersStore.latestResponse?.retailers.orEmpty()
        val first = store.filter {
            it.retailerId in param.retailerIds
        }
        // The order in Param does not matter: IDs [3, 1] give retailer 1, then 3.
        return first.sortedBy {
            it.retailerId
        }
    }
}
