package app.presentation

import app.scripts.ScriptResult
import com.dallemex.dallemex.presentation.offers.reviews.AddReviewViewModel

class ReviewSubmitAction(
    private val viewModel: AddReviewViewModel,
    private val kind: Int
) : hl.a_2 {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // With no retailer selected, nothing is submitted. An error ScriptResult carrying
                // the current page URL is posted instead.
                if (viewModel.hasSelectedRetailers()) {
                    viewModel.submitReview()
                } else {
                    viewModel.resultMessageMutable.j(false)
                    viewModel.submitError.j(
                        ScriptResult(true, message = viewModel.currentPageUrl)
                    )
                }
                return Unit
            }
            else -> {
                // Any kind other than 0 reloads the retailer list.
                viewModel.loadRetailers()
                return Unit
            }
        }
    }
}
