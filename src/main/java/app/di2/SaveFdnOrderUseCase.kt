package app.di2

import com.dallemex.data.repositories.FdnRepository
import com.dallemex.domain.models.api.requests.SaveOrderRequest
import com.dallemex.domain.models.usecases.base.UseCase

class SaveFdnOrderUseCase(private val fdnRepository: FdnRepository) : UseCase() {
    /**
     * p must be a SaveOrderRequest, or the cast throws ClassCastException.
     */
    override suspend fun run(p: Any) =
        fdnRepository.saveOrder(p as SaveOrderRequest)
}
