package com.dallemex.dallemex.presentation.offers.reviews

import com.dallemex.domain.models.api.ScriptSequence
import debugging.DebugLogHolder
import logging.DebugLogger
import app.core.results.Success
import java.util.Objects

internal class EvaluateJsCommandAction(
    private val viewModel: AddReviewViewModel,
    private val commands: List<WebViewCommand>?
) {
    /**
     * Publishes the commands, wrapped in a ScriptSequence, as a Success on submitStatusMutable,
     * paired with the current scriptParams. A null command list is passed to ScriptSequence as it
     * is.
     */
    operator fun invoke() {
        // debug output of the script parameters and the commands
        DebugLogHolder.logger.markWebViewDebug()
        viewModel.scriptParams.toString()
        DebugLogger.flush()
        DebugLogHolder.logger.markWebViewDebug()
        Objects.toString(commands)
        DebugLogger.flush()
        viewModel.submitStatusMutable.j(
            Success(
                ScriptSequence(commands) to viewModel.scriptParams
            )
        )
    }
}
