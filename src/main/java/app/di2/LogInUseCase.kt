package app.di2

import com.dallemex.data.repositories.UserRepository
import com.dallemex.domain.models.api.requests.LogInRequest
import com.dallemex.domain.models.usecases.base.UseCase

class LogInUseCase(val userRepository: UserRepository) : UseCase() {
    /**
     * params must be a LogInRequest; any other value, null included, throws on the cast.
     */
    override suspend fun run(params: Any?): Any? {
        return userRepository.logIn(params as LogInRequest)
    }
}
