package app.di2

import com.dallemex.data.repositories.UserRepository
import com.dallemex.domain.models.api.requests.DeleteUserRequest
import com.dallemex.domain.models.usecases.base.UseCase

class DeleteUserUseCase(private val userRepository: UserRepository) : UseCase() {
    /**
     * p must be a DeleteUserRequest, or the cast throws ClassCastException.
     */
    override suspend fun run(p: Any) =
        userRepository.deleteUser(p as DeleteUserRequest)
}
