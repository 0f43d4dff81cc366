/*
 * Wraps UserRepository.logOut as a use case that ignores its parameter and returns the
 * repository's BaseApiModel.
 */
package app.di2

import com.dallemex.data.repositories.UserRepository
import com.dallemex.data.api.models.base.BaseApiModel
import com.dallemex.domain.models.usecases.base.UseCase

class GetUserUseCase2(val userRepository: UserRepository) : UseCase<Any?, BaseApiModel>() {
    override suspend fun run(params: Any?): BaseApiModel {
        return userRepository.logOut()
    }
}
