/*
 * Supplies lazily created values to the FAQ bottom sheet fragment. Actions 0 and 1 both return the
 * fragment's view model factory, and any other action builds a new AddIxroTiaAdapter around
 * BottomMenuCallback(fragment, 12).
 */
package app.ixrotia

import com.dallemex.dallemex.presentation.offers.reviews.faq.AddIxroTiaBottomSheetFragment
import app.callbacks3.BottomMenuCallback

/** Lazy initializers of [AddIxroTiaBottomSheetFragment]; [action] selects which one runs. */
class AddIxroTiaViewModelProvider(
    val fragment: AddIxroTiaBottomSheetFragment,
    val action: Int
) : () -> Any {

    override fun invoke(): Any {
        when (action) {
            0 -> {
                return fragment.viewModelFactory
            }
            1 -> {
                return fragment.viewModelFactory
            }
            else -> {
                // Each call returns a new adapter, so a single shared adapter depends on this
                // running only once, as a lazy initializer.
                return AddIxroTiaAdapter(BottomMenuCallback(fragment, 12))
            }
        }
    }
}
