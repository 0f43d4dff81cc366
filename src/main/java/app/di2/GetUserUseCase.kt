/*
 * Ignores its parameter and returns the EmptyData from the user repository's clearUserData.
 */
package app.di2

import com.dallemex.data.repositories.UserRepository
import app.domain.models.EmptyData
import com.dallemex.domain.models.usecases.base.UseCase

class GetUserUseCase(private val userRepository: UserRepository) : UseCase<Any?, EmptyData>() {
    override suspend fun run(p: Any?) =
        userRepository.clearUserData()
}
