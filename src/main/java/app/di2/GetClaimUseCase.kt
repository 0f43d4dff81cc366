package app.di2

import com.dallemex.domain.models.usecases.base.UseCase
import repositories.ClaimRepository

class GetClaimUseCase(private val claimRepository: ClaimRepository) : UseCase() {
    /**
     * Ignores p and calls getClaim on the repository's claim service.
     */
    override suspend fun run(p: Any) =
        claimRepository.claimService.getClaim()
}
