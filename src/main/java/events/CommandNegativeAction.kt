package events

import androidx.fragment.app.Fragment
import com.dallemex.dallemex.presentation.account.poc.AmazonScrappingFragment
import com.dallemex.dallemex.presentation.offers.reviews.AddReviewFragment
import com.dallemex.domain.models.api.ButtonAction
import com.dallemex.domain.models.api.requests.CommandRequest

/**
 * The negative button of a two-button alert: answers the command with the last action's index
 * and the text entered. kind 0 belongs to the Amazon scraping screen, kind 1 to the review screen.
 */
class CommandNegativeAction(
    private val actions: List<ButtonAction>?,
    private val fragment: Fragment,
    private val commandRequest: CommandRequest,
    private val kind: Int
) : (String?) -> Unit {
    override fun invoke(text: String?) {
        if (kind == 0) {
            (fragment as AmazonScrappingFragment).viewModel.executeCommand(
                commandRequest,
                mapOf("index" to actions?.lastOrNull()?.index, "text" to text)
            )
            return
        }
        (fragment as AddReviewFragment).viewModel.handleCommand(
            commandRequest,
            mapOf("index" to actions?.lastOrNull()?.index, "text" to text) as Map<String, Any>
        )
    }
}
