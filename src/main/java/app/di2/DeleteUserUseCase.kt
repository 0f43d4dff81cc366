/*
 * Forwards a DeleteUserRequest unchanged to the user repository's deleteUser and returns its
 * EmptyData result, adding no checks or mapping.
 */
package app.di2

import com.dallemex.data.repositories.UserRepository
import com.dallemex.domain.models.api.requests.DeleteUserRequest
import app.domain.models.EmptyData
import com.dallemex.domain.models.usecases.base.UseCase

class DeleteUserUseCase(private val userRepository: UserRepository) : UseCase<DeleteUserRequest, EmptyData>() {
    override suspend fun run(p: DeleteUserRequest) =
        userRepository.deleteUser(p as DeleteUserRequest)
}
