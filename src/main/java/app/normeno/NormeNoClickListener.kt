/*
 * Handles clicks on the retailer credentials screen, with the constructor's action choosing the
 * branch. Action 0 toggles the checkbox. Action 1 resets the view model's log buffer, logs the
 * submission, sets a loading state and submits the credentials. Any other action stops the web
 * view script and switches the layout back to its initial panels with an animation.
 */
package app.normeno

import android.view.View
import com.dallemex.dallemex.presentation.account.settings.retailer.NormeNoFragment
import com.dallemex.dallemex.presentation.account.settings.retailer.NormeNoViewModel
import app.databinding.NormeNoBinding3
import app.databinding.NormeNoFragmentBinding
import app.core.results.LoadingState
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

/** Click handlers of [NormeNoFragment]; [action] selects which one runs. */
class NormeNoClickListener(
    val fragment: NormeNoFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val binding = fragment.binding as NormeNoBinding3
                val toggle = binding.checkBox
                // Sets the checkbox to the opposite of its current state, so a click anywhere on
                // the bound view flips it.
                toggle.isChecked = !(fragment.binding as NormeNoBinding3).checkBox.isChecked
            }
            1 -> {
                val viewModel = fragment.viewModel
                // The buffer is cleared before logging, so afterwards it holds only entries from
                // this submission, starting with the line below.
                viewModel._logger.buffer.clear()
                val logger = viewModel._logger
                val className = NormeNoViewModel::class.simpleName
                val configuration = viewModel.retailer
                logger.log("$className.submitCredentials() | retailerName: ${configuration.retailerName}")
                // Setting the loading state before submitCredentials means any observer of
                // loadingState sees it before the request starts.
                viewModel.loadingState.value = LoadingState(null)
                viewModel.submitCredentials()
            }
            else -> {
                // Stops the running script and restores the initial layout
                fragment.webViewScriptRunner.resetState()
                val binding = fragment.binding as NormeNoBinding3
                // The transition has to begin before the visibility changes below, because it
                // records the current state and animates the changes made after it.
                TransitionManager.beginDelayedTransition(binding.progressContainer, AutoTransition())
                val updatedBinding = fragment.binding as NormeNoBinding3
                updatedBinding.layoutThird.visibility = View.VISIBLE
                updatedBinding.webView.visibility = View.GONE
                (updatedBinding as NormeNoFragmentBinding).progressBarBinding.root.visibility = View.GONE
            }
        }
    }
}
