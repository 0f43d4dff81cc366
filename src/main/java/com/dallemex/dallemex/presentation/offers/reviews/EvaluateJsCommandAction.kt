package com.dallemex.dallemex.presentation.offers.reviews

import com.dallemex.domain.models.api.ScriptSequence
import android.util.Log
import com.dallemex.domain.models.api.ScriptStep
import app.core.results.Success
import java.util.Objects

internal class EvaluateJsCommandAction(
    private val viewModel: AddReviewViewModel,
    private val commands: List<ScriptStep>
) {
    /**
     * Publishes the commands, wrapped in a ScriptSequence, as a Success on submitStatusMutable,
     * paired with the current scriptParams.
     */
    operator fun invoke() {
        // debug output of the script parameters and the commands
        Log.d("EvaluateJsCommandAction", viewModel.scriptParams.toString())
        Log.d("EvaluateJsCommandAction", Objects.toString(commands))
        viewModel.submitStatusMutable.setValue(
            Success(
                ScriptSequence(commands) to viewModel.scriptParams
            )
        )
    }
}
