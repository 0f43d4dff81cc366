/*
 * Forwards a RedeemCodeRequest unchanged to the code repository's redeemCode and returns its
 * RedeemCodeResponse; the request is not checked and failures are not caught here.
 */
package app.di2

import com.dallemex.data.repositories.CodeRepository
import com.dallemex.domain.models.api.requests.RedeemCodeRequest
import com.dallemex.domain.models.api.responses.RedeemCodeResponse
import com.dallemex.domain.models.usecases.base.UseCase

class RedeemCodeUseCase(private val codeRepository: CodeRepository) : UseCase<RedeemCodeRequest, RedeemCodeResponse>() {
    override suspend fun run(p: RedeemCodeRequest) =
        codeRepository.redeemCode(p as RedeemCodeRequest)

}
