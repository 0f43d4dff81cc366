/*
 * Ignores its parameter and returns the default offers store's getOffers result; whether that
 * comes from cache or network is left to the store.
 */
package app.di2

import com.dallemex.data.providers.DefaultOffersStore
import com.dallemex.domain.models.api.responses.OffersResponseWrapper
import com.dallemex.domain.models.usecases.base.UseCase

class GetOffersUseCase(private val offersStore: DefaultOffersStore) : UseCase<Any?, OffersResponseWrapper>() {
    override suspend fun run(p: Any?) =
        offersStore.getOffers()
}
