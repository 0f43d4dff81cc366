package app.di2

import com.dallemex.data.repositories.UserRepository
import com.dallemex.domain.models.api.requests.UpdateUserRequest
import com.dallemex.domain.models.usecases.base.UseCase

class UpdateUserUseCase(private val userRepository: UserRepository) : UseCase() {
    /**
     * p must be an UpdateUserRequest, or the cast throws ClassCastException.
     */
    override suspend fun run(p: Any) =
        userRepository.updateUser(p as UpdateUserRequest)
}
