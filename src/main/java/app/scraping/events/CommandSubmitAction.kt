/*
 * Sends commandRequest to a fragment's view model with a map whose only entry is "index", taken
 * from a ButtonAction. Kind chooses the fragment type and how the button is read from param. A
 * null button gives a null index, but a fragment of the wrong type throws ClassCastException.
 */
package app.scraping.events

import com.dallemex.dallemex.presentation.account.poc.AmazonScrappingFragment
import com.dallemex.dallemex.presentation.offers.reviews.AddReviewFragment
import com.dallemex.core.ui.BaseFragment
import com.dallemex.domain.models.api.ButtonAction
import com.dallemex.domain.models.api.requests.CommandRequest

/**
 * Submits [commandRequest] with the index of the chosen button. Kind 0 targets the
 * scraping screen, kind 1 takes the first action of a list, other kinds a single action.
 */
class CommandSubmitAction(
    val param: Any?,
    val fragment: BaseFragment<*>,
    val commandRequest: CommandRequest,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val action = param as ButtonAction?
                (fragment as AmazonScrappingFragment).viewModel.executeCommand(
                    commandRequest,
                    mapOf("index" to action?.index)
                )
            }
            1 -> {
                // A null or empty list, or a null first element, gives a null index. For [b2, b5],
                // only b2's index is sent.
                val actions = param as List<*>?
                val action = actions?.firstOrNull() as ButtonAction?
                (fragment as AddReviewFragment).viewModel.handleCommand(
                    commandRequest,
                    mapOf("index" to action?.index) as Map<String, Any>
                )
            }
            else -> {
                val action = param as ButtonAction?
                (fragment as AddReviewFragment).viewModel.handleCommand(
                    commandRequest,
                    mapOf("index" to action?.index) as Map<String, Any>
                )
            }
        }
    }
}
