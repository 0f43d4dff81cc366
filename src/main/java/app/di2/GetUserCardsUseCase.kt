/*
 * Ignores its parameter and returns the UserSummaryResponse from the user repository's
 * getUserSummary, passing it on unchanged.
 */
package app.di2

import com.dallemex.data.repositories.UserRepository
import com.dallemex.domain.models.api.responses.UserSummaryResponse
import com.dallemex.domain.models.usecases.base.UseCase

class GetUserCardsUseCase(private val userRepository: UserRepository) : UseCase<Any?, UserSummaryResponse>() {
    override suspend fun run(p: Any?) =
        userRepository.getUserSummary()
}
