package app.di2

import com.dallemex.data.providers.DefaultOffersStore
import com.dallemex.domain.models.usecases.base.UseCase

class SetOffersFlagUseCase(private val offersStore: DefaultOffersStore) : UseCase() {
    /**
     * p must be a Boolean, and it is forwarded to fetchOffers.
     */
    override suspend fun run(p: Any) =
        offersStore.fetchOffers(p as Boolean)
}
