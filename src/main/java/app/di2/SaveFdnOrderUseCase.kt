/*
 * Forwards a SaveOrderRequest unchanged to the Fdn repository's saveOrder and returns its
 * EmptyData; nothing here checks the request or catches failures.
 */
package app.di2

import com.dallemex.data.repositories.FdnRepository
import com.dallemex.domain.models.api.requests.SaveOrderRequest
import app.domain.models.EmptyData
import com.dallemex.domain.models.usecases.base.UseCase

class SaveFdnOrderUseCase(private val fdnRepository: FdnRepository) : UseCase<SaveOrderRequest, EmptyData>() {
    override suspend fun run(p: SaveOrderRequest) =
        fdnRepository.saveOrder(p as SaveOrderRequest)
}
