/*
 * Forwards a PayPalPaymentMethodRequest unchanged to the user repository's setPayPalPaymentMethod
 * and returns its BaseApiModel; the request is not checked here, and any failure from that call is
 * not caught.
 */
package app.di2

import com.dallemex.data.repositories.UserRepository
import com.dallemex.domain.models.api.requests.PayPalPaymentMethodRequest
import com.dallemex.data.api.models.base.BaseApiModel
import com.dallemex.domain.models.usecases.base.UseCase

class SavePayPalPaymentMethodUseCase(private val userRepository: UserRepository) : UseCase<PayPalPaymentMethodRequest, BaseApiModel>() {
    override suspend fun run(p: PayPalPaymentMethodRequest) =
        userRepository.setPayPalPaymentMethod(p as PayPalPaymentMethodRequest)
}
