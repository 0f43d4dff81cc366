/*
 * Hands a command response to the view model's web driver, after first pointing the driver at the
 * coroutine scope the caller supplies.
 */
package com.dallemex.dallemex.presentation.offers.reviews

import com.dallemex.domain.models.api.responses.CommandResponse
import kotlinx.coroutines.CoroutineScope

internal class ApplyWebViewResponseAction(
    private val viewModel: AddReviewViewModel,
    private val response: CommandResponse
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.webDriver.setCoroutineScope(coroutineScope)
        viewModel.webDriver.sendCommandResponse(response)
    }
}
