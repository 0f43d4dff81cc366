/*
 * Exposes UserRepository.logIn as a use case: run passes the LogInRequest straight through and
 * returns the UserSession the repository produces.
 */
package app.di2

import com.dallemex.data.repositories.UserRepository
import com.dallemex.domain.models.api.requests.LogInRequest
import app.domain.models.UserSession
import com.dallemex.domain.models.usecases.base.UseCase

class LogInUseCase(val userRepository: UserRepository) : UseCase<LogInRequest, UserSession>() {
    override suspend fun run(params: LogInRequest): UserSession {
        return userRepository.logIn(params as LogInRequest)
    }
}
