package app.presentation

import androidx.lifecycle.lifecycleScope
import com.dallemex.dallemex.presentation.offers.reviews.AddReviewFragment
import com.dallemex.core.views.scripts.ControllerType
import com.dallemex.domain.models.RecommendToFriend
import android.view.View

class AddReviewClickListener(
    private val fragment: AddReviewFragment,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Kind 0 re-enables retailer navigation and attaches the web view runner with the fragment
     * callbacks before submitting.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.navigatingToRetailer = false
                fragment.webViewScriptRunner.attach(
                    fragment.binding.webViewAddReview, emptyList<Any>(),
                    fragment, fragment, fragment, fragment, ControllerType.RRP,
                    fragment.scriptCallbacks, fragment.lifecycleScope
                )
                fragment.viewModel.submitReview()
                return
            }
            1 -> {
                fragment.webViewScriptRunner.resetState()
                // animate the layout change of the container
                g5.v_2.a(fragment.binding.container, g5.n_2())
                if (!fragment.loadingActive) fragment.hideLoading()
                return
            }
            2 -> {
                // Both answers set the recommendation and then refresh the submit state straight
                // away.
                fragment.viewModel.recommendToFriend.j(RecommendToFriend.YES)
                fragment.refreshSubmitState()
                return
            }
            else -> {
                fragment.viewModel.recommendToFriend.j(RecommendToFriend.NO)
                fragment.refreshSubmitState()
                return
            }
        }
    }
}
