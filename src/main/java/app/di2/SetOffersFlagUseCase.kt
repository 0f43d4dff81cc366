/*
 * Passes its boolean unchanged to the default offers store's fetchOffers and returns the
 * OffersResponseWrapper that call produces.
 */
package app.di2

import com.dallemex.data.providers.DefaultOffersStore
import com.dallemex.domain.models.api.responses.OffersResponseWrapper
import com.dallemex.domain.models.usecases.base.UseCase

class SetOffersFlagUseCase(private val offersStore: DefaultOffersStore) : UseCase<Boolean, OffersResponseWrapper>() {
    override suspend fun run(p: Boolean) =
        offersStore.fetchOffers(p as Boolean)
}
