/*
 * Sends SaveUrlQueryParams straight to the deals repository's dealsService.saveUrl, not through a
 * repository method, and returns the BaseApiModel unchanged.
 */
package app.di2

import com.dallemex.data.repositories.DealsRepository
import com.dallemex.domain.models.api.requests.SaveUrlQueryParams
import com.dallemex.data.api.models.base.BaseApiModel
import com.dallemex.domain.models.usecases.base.UseCase

class SaveUrlQueryParamsUseCase(
    private val repository: DealsRepository
) : UseCase<SaveUrlQueryParams, BaseApiModel>(){

    override suspend fun run(p: SaveUrlQueryParams) = repository.dealsService.saveUrl(p as SaveUrlQueryParams)

}
