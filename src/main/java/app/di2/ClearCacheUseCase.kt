package app.di2

import app.filewalk.clearDirectory
import com.dallemex.domain.models.usecases.base.UseCase
import repositories.ClaimRepository

class ClearCacheUseCase(private val claimRepository: ClaimRepository) : UseCase() {
    /**
     * Ignores p, empties the app cache directory and always returns Unit.
     */
    override suspend fun run(p: Any): Any {
        clearDirectory(claimRepository.context.cacheDir)
        return Unit
    }
}
