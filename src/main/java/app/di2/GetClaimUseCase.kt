package app.di2

import java.net.URI
import com.dallemex.domain.models.usecases.base.UseCase
import repositories.ClaimRepository

class GetClaimUseCase(private val claimRepository: ClaimRepository) : UseCase<Any?, URI>() {
    /**
     * Ignores p and returns the compressed intent photo of the repository's claim service.
     */
    override suspend fun run(p: Any?) =
        claimRepository.claimService.getCompressedIntentPhoto()
}
