package app.ui.adapters

import accountmenu.AccountMenuNavigator
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.dallemex.dallemex.R
import com.dallemex.domain.models.HelpTopic

/**
 * Opens a help topic's page from the how-it-works list.
 */
class HowItWorksNavigator(navController: NavController) : AccountMenuNavigator(navController) {

    fun navigateToHowItWorksPage(helpTopic: HelpTopic) {
        navigate(R.id.action_howItWorksFragment_to_howItWorksPageFragment, bundleOf("help_topic" to helpTopic))
    }
}
