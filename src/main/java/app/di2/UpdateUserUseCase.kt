/*
 * Forwards an UpdateUserRequest unchanged to the user repository's updateUser and returns its
 * BaseApiModel; the request is not checked and failures are not caught here.
 */
package app.di2

import com.dallemex.data.repositories.UserRepository
import com.dallemex.domain.models.api.requests.UpdateUserRequest
import com.dallemex.data.api.models.base.BaseApiModel
import com.dallemex.domain.models.usecases.base.UseCase

class UpdateUserUseCase(private val userRepository: UserRepository) : UseCase<UpdateUserRequest, BaseApiModel>() {
    override suspend fun run(p: UpdateUserRequest) =
        userRepository.updateUser(p as UpdateUserRequest)
}
