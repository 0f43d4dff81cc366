/*
 * Runs one view model action chosen by kind: kind 0 submits the review when retailers are
 * selected, and any other kind fetches retailer data.
 */
package app.presentation

import app.scripts.ScriptResult
import com.dallemex.dallemex.presentation.offers.reviews.AddReviewViewModel

class ReviewSubmitAction(
    private val viewModel: AddReviewViewModel,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                if (viewModel.hasSelectedRetailers()) {
                    viewModel.submitReview()
                } else {
                    // With no retailer selected nothing is submitted. resultMessage becomes false,
                    // and submitError receives ScriptResult(true) with the current page URL as its
                    // message.
                    viewModel.resultMessageMutable.value = false
                    viewModel.submitError.value =
                        ScriptResult(true, message = viewModel.currentPageUrl)

                }
                return Unit
            }
            else -> {
                viewModel.getRetailersData()
                return Unit
            }
        }
    }
}
