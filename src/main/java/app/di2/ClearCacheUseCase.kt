/*
 * Empties the cache directory reached through the claim repository's context, deleting each entry
 * recursively but keeping the directory; the parameter is ignored.
 */
package app.di2

import com.dallemex.domain.models.usecases.base.UseCase
import repositories.ClaimRepository

class ClearCacheUseCase(private val claimRepository: ClaimRepository) : UseCase<Any?, Unit>() {
    override suspend fun run(p: Any?): Unit {
        claimRepository.context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        return Unit
    }
}
