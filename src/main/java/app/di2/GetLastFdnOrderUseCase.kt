/*
 * Passes only the fdnId field of a LastFdnOrderRequest to the Fdn repository's getLastOrder and
 * returns the FdnOrder it yields.
 */
package app.di2

import com.dallemex.data.repositories.FdnRepository
import com.dallemex.domain.models.api.requests.LastFdnOrderRequest
import app.domain.models.FdnOrder
import com.dallemex.domain.models.usecases.base.UseCase

class GetLastFdnOrderUseCase(private val fdnRepository: FdnRepository) : UseCase<LastFdnOrderRequest, FdnOrder>() {
    override suspend fun run(p: LastFdnOrderRequest) =
        fdnRepository.getLastOrder((p as LastFdnOrderRequest).fdnId)
}
