package app.di2

import com.dallemex.data.repositories.DealsRepository
import com.dallemex.domain.models.api.requests.SaveUrlQueryParams
import com.dallemex.domain.models.usecases.base.UseCase

class SaveUrlQueryParamsUseCase(
    private val repository: DealsRepository
) : UseCase(){

    /**
     * Calls dealsService directly, and p must be a SaveUrlQueryParams.
     */
    override suspend fun run(p: Any) = repository.dealsService.saveUrlQueryParams(p as SaveUrlQueryParams)

}
