/*
 * Passes a command response to the view model's web driver, first giving the driver the coroutine
 * scope it should use.
 */
package com.dallemex.dallemex.presentation.account.poc

import com.dallemex.domain.models.api.responses.CommandResponse
import kotlinx.coroutines.CoroutineScope

class ApplyWebViewResponseBlock(
    private val viewModel: AmazonScrappingViewModel,
    private val response: CommandResponse
) {

    operator fun invoke(coroutineScope: CoroutineScope) {
        with(viewModel.webDriver) {
            setCoroutineScope(coroutineScope)
            // The label picks this block's response rather than any same-named member of the
            // driver inside with.
            sendCommandResponse(this@ApplyWebViewResponseBlock.response)
        }
    }
}
