/*
 * Hands its string parameter to the deals repository's saveDeal and returns that BaseApiModel
 * unchanged; the string is not checked here.
 */
package app.di2

import com.dallemex.data.repositories.DealsRepository
import com.dallemex.data.api.models.base.BaseApiModel
import com.dallemex.domain.models.usecases.base.UseCase

class GetDealDetailsUseCase(private val dealsRepository: DealsRepository) : UseCase<String, BaseApiModel>() {
    override suspend fun run(p: String) : BaseApiModel =
        dealsRepository.saveDeal(p as String)
}
