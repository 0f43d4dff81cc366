package app.di2

import com.dallemex.data.repositories.DealsRepository
import com.dallemex.domain.models.usecases.base.UseCase

class GetDealUseCase(private val dealsRepository: DealsRepository) : UseCase() {
    /**
     * p must be a String, and it is passed to removeSavedDeal.
     */
    override suspend fun run(p: Any) : Any =
        dealsRepository.removeSavedDeal(p as String)
}
