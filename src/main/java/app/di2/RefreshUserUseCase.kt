/*
 * Ignores its parameter and returns the user's list of BalanceTransaction entries from the user
 * repository's getBalanceHistory.
 */
package app.di2

import com.dallemex.data.repositories.UserRepository
import app.domain.models.BalanceTransaction
import com.dallemex.domain.models.usecases.base.UseCase

class RefreshUserUseCase(private val userRepository: UserRepository) : UseCase<Any?, List<BalanceTransaction>>() {
    override suspend fun run(p: Any?) =
        userRepository.getBalanceHistory()
}
