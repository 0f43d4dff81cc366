/*
 * Starts the view model's web driver for Amazon scraping, passing the view model's scope and
 * logger together with this block's timeout and listener.
 */
package com.dallemex.dallemex.presentation.account.poc

import androidx.lifecycle.viewModelScope
import com.dallemex.dallemex.webdriver.WebDriver

class StartWebDriverBlock(
    private val viewModel: AmazonScrappingViewModel,
    private val timeoutMillis: Long,
    private val listener: WebDriver.WebDriverListener
) {

    operator fun invoke() {
        with(viewModel) {
            // The fourth argument is passed as null; the scope and logger come from the view
            // model, not from this block.
            webDriver.start(
                viewModel.viewModelScope,
                viewModel._logger,
                timeoutMillis,
                null,
                listener,
                WebDriver.ScrapType.AMAZON
            )
        }
    }
}
