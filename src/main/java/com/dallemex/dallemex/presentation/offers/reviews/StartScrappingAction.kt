/*
 * Starts the view model's web driver in the view model's scope, using its logger, the given user
 * id and listener, a null argument and the RRP scrape type.
 */
package com.dallemex.dallemex.presentation.offers.reviews

import androidx.lifecycle.viewModelScope
import com.dallemex.dallemex.webdriver.WebDriver

internal class StartScrappingAction(
    val viewModel: AddReviewViewModel,
    val userId: Long,
    val webDriverListener: WebDriver.WebDriverListener
) {
    fun run() {
        viewModel.webDriver.start(
            viewModel.viewModelScope,
            viewModel._logger,
            userId,
            null,
            webDriverListener,
            WebDriver.ScrapType.RRP
        )
    }
}
