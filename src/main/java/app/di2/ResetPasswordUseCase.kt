/*
 * Forwards a ResetPasswordRequest unchanged to the user repository's resetPassword and returns its
 * BaseApiModel; the request is not checked and failures are not caught here.
 */
package app.di2

import com.dallemex.data.repositories.UserRepository
import com.dallemex.domain.models.api.requests.ResetPasswordRequest
import com.dallemex.data.api.models.base.BaseApiModel
import com.dallemex.domain.models.usecases.base.UseCase

class ResetPasswordUseCase(private val userRepository: UserRepository) : UseCase<ResetPasswordRequest, BaseApiModel>() {
    override suspend fun run(p: ResetPasswordRequest) =
        userRepository.resetPassword(p as ResetPasswordRequest)
}
