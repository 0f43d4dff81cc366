package app.di2

import com.dallemex.data.repositories.DealsRepository
import com.dallemex.domain.models.usecases.base.UseCase

class GetDealDetailsUseCase(private val dealsRepository: DealsRepository) : UseCase() {
    /**
     * p must be a String, and it is passed to saveDeal.
     */
    override suspend fun run(p: Any) : Any =
        dealsRepository.saveDeal(p as String)
}
