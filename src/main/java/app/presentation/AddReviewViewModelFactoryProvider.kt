/*
 * Returns the fragment's viewModelFactory on each call. Both kinds give the same factory, read
 * from the fragment when called rather than when constructed.
 */
package app.presentation

import com.dallemex.dallemex.presentation.offers.reviews.AddReviewFragment

class AddReviewViewModelFactoryProvider(
    private val fragment: AddReviewFragment,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return fragment.viewModelFactory
            }
            else -> {
                return fragment.viewModelFactory
            }
        }
    }
}
