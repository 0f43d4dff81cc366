/*
 * Forwards a BacsPaymentMethodRequest unchanged to the user repository's setBacsPaymentMethod and
 * returns its BaseApiModel; the request is not checked here, and any failure from that call is not
 * caught.
 */
package app.di2

import com.dallemex.data.repositories.UserRepository
import com.dallemex.domain.models.api.requests.BacsPaymentMethodRequest
import com.dallemex.data.api.models.base.BaseApiModel
import com.dallemex.domain.models.usecases.base.UseCase

class SaveBacsPaymentMethodUseCase(private val userRepository: UserRepository) : UseCase<BacsPaymentMethodRequest, BaseApiModel>() {
    override suspend fun run(p: BacsPaymentMethodRequest) =
        userRepository.setBacsPaymentMethod(p as BacsPaymentMethodRequest)
}
