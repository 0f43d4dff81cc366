/*
 * Forwards a SignUpRequest unchanged to the user repository's signUp and returns the UserSession
 * it creates; failures are not caught here.
 */
package app.di2

import com.dallemex.data.repositories.UserRepository
import com.dallemex.domain.models.api.requests.SignUpRequest
import app.domain.models.UserSession
import com.dallemex.domain.models.usecases.base.UseCase

class SignUpUseCase(private val userRepository: UserRepository) : UseCase<SignUpRequest, UserSession>() {
    override suspend fun run(p: SignUpRequest) =
        userRepository.signUp(p as SignUpRequest)
}
