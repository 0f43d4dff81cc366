/*
 * Handles clicks on the add-review screen, with the action chosen by a kind fixed at construction.
 * Kind 0 clears the retailer navigation guard, attaches the web view to the script runner and
 * submits the review. Kind 1 resets the runner and hides loading with an animated layout change.
 * Kind 2 sets the recommend-to-friend answer to YES and any other kind sets it to NO; both then
 * refresh the submit state.
 */
package app.presentation

import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.dallemex.dallemex.presentation.offers.reviews.AddReviewFragment
import com.dallemex.core.views.scripts.ControllerType
import com.dallemex.domain.models.RecommendToFriend
import android.view.View

class AddReviewClickListener(
    private val fragment: AddReviewFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Resetting this flag allows one more retailer navigation through
                // AddReviewCallbacks.
                fragment.navigatingToRetailer = false
                fragment.webViewScriptRunner.attach(
                    fragment.binding.webView, emptyList(),
                    fragment, fragment, fragment, fragment, ControllerType.RRP,
                    fragment.logger, fragment.viewLifecycleOwner.lifecycleScope
                )
                fragment.viewModel.submitReview()
                return
            }
            1 -> {
                fragment.webViewScriptRunner.resetState()
                // animate the layout change of the container
                TransitionManager.beginDelayedTransition(fragment.binding.container, AutoTransition())
                if (fragment.isAdded) fragment.onHideLoading()
                return
            }
            2 -> {
                fragment.viewModel.recommendToFriend.value = RecommendToFriend.YES
                fragment.refreshSubmitState()
                return
            }
            else -> {
                fragment.viewModel.recommendToFriend.value = RecommendToFriend.NO
                fragment.refreshSubmitState()
                return
            }
        }
    }
}
