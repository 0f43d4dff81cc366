package events

import com.dallemex.dallemex.presentation.offers.reviews.AddReviewFragment
import com.dallemex.domain.models.api.ButtonAction
import com.dallemex.domain.models.api.requests.CommandRequest

/**
 * The negative button of a two-button alert: answers the command with the last action's index
 * and the text entered. kind 1 belongs to the review screen.
 */
class CommandNegativeAction(
    private val actions: List<ButtonAction>?,
    private val fragment: AddReviewFragment,
    private val commandRequest: CommandRequest,
    private val kind: Int
) : (String?) -> Unit {
    override fun invoke(text: String?) {
        fragment.viewModel.handleCommand(
            commandRequest,
            mapOf("index" to actions?.lastOrNull()?.index, "text" to text) as Map<String, Any>
        )
    }
}
