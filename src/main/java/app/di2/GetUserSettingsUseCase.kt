/*
 * Ignores its parameter and returns the BaseApiModel from the user repository's requestPayment,
 * passing it on unchanged.
 */
package app.di2

import com.dallemex.data.repositories.UserRepository
import com.dallemex.data.api.models.base.BaseApiModel
import com.dallemex.domain.models.usecases.base.UseCase

class GetUserSettingsUseCase(private val userRepository: UserRepository) : UseCase<Any?, BaseApiModel>() {
    override suspend fun run(p: Any?) =
        userRepository.requestPayment()

}
