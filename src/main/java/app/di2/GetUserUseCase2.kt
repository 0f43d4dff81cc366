package app.di2

import com.dallemex.data.repositories.UserRepository
import com.dallemex.domain.models.usecases.base.UseCase

class GetUserUseCase2(val userRepository: UserRepository) : UseCase() {
    /**
     * params is ignored; the result is whatever userRepository.logOut() returns.
     */
    override suspend fun run(params: Any?): Any? {
        return userRepository.logOut()
    }
}
