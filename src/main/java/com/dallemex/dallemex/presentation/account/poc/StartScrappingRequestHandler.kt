/*
 * Acts as a function object that forwards each command request to the listener's onAlertCommand,
 * launched in the view model's scope so the call is tied to the view model's lifetime.
 */
package com.dallemex.dallemex.presentation.account.poc

import androidx.lifecycle.viewModelScope
import com.dallemex.dallemex.webdriver.WebDriver
import com.dallemex.domain.models.api.requests.CommandRequest
import kotlinx.coroutines.launch

class StartScrappingRequestHandler(
    private val viewModel: AmazonScrappingViewModel,
    private val errorListener: WebDriver.WebDriverListener
) : (CommandRequest) -> Unit {
    override operator fun invoke(request: CommandRequest) {
        viewModel.viewModelScope.launch {
            errorListener.onAlertCommand(request)
        }
    }
}
