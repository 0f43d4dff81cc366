package base

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Back press of a screen: goes up in the screen's navigation graph. At the start of the graph the
 * press is handed on to the activity.
 */
class BackPressCallback(private val fragment: Fragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (!NavHostFragment.findNavController(fragment).navigateUp()) {
            isEnabled = false
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
