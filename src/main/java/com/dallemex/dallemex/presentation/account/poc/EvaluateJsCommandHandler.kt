/*
 * Acts as a function object that wraps the received script steps in a ScriptSequence and publishes
 * it on scrapProgress as Success, paired with the view model's current scriptParams.
 */
package com.dallemex.dallemex.presentation.account.poc

import androidx.lifecycle.viewModelScope
import com.dallemex.domain.models.api.ScriptSequence
import com.dallemex.domain.models.api.ScriptStep
import kotlinx.coroutines.launch
import app.core.results.Success

class EvaluateJsCommandHandler(
    private val viewModel: AmazonScrappingViewModel
) : (List<ScriptStep>) -> Unit {
    override operator fun invoke(payloadSteps: List<ScriptStep>) {
        viewModel.viewModelScope.launch {
            val scope = ScriptSequence(payloadSteps)
            // Launching in viewModelScope keeps this LiveData value write on the main thread,
            // which setting value requires.
            viewModel.scrapProgress.value = Success(Pair(scope, viewModel.scriptParams))
        }
    }
}
