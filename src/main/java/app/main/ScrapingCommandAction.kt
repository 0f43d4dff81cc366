/*
 * A no-argument callback that, when invoked, asks the scraping view model to execute the stored
 * CommandRequest with a payload holding the button action's index.
 */
package app.main

import com.dallemex.dallemex.presentation.account.poc.AmazonScrapingViewModel
import com.dallemex.domain.models.api.ButtonAction
import com.dallemex.domain.models.api.requests.CommandRequest
import hl.a_2

 internal class ScrapingCommandAction(
    private val action: ButtonAction?,
    private val viewModel: AmazonScrapingViewModel,
    private val request: CommandRequest,
    private val mode: Int,
) : a_2<Unit> {

    override fun invoke() {
        when(mode) {
            0 -> {
                // When no ButtonAction was given, the index is null, so the payload then maps
                // "index" to null.
                viewModel.executeCommand(
                    request = request,
                    payload = mapOf("index" to action?.index)
                )
            }
            else -> viewModel.executeCommand(
                request = request,
                payload = mapOf("index" to action?.index)
            )
        }
    }
}
