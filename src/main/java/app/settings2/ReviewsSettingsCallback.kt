/*
 * Callback for the reviews settings screen. Kind 0 takes a list of retailer configurations and
 * submits it to the fragment's adapter. Any other kind takes a result and shows its error, if it
 * has one.
 */
package app.settings2

import app.core.results.ErrorResult
import app.core.results.Result2
import com.dallemex.dallemex.presentation.account.settings.reviews.ReviewsSettingsFragment
import com.dallemex.domain.models.RetailerConfiguration

class ReviewsSettingsCallback(
    val fragment: ReviewsSettingsFragment,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val items = data as List<RetailerConfiguration>
                fragment.adapter.value.submitList(items)
            }
            else -> {
                val result = data as Result2<*>
                if (result is ErrorResult) {
                    // Handle the error
                    result.consumeError()?.let {
                        fragment.showError(it)
                    }
                }
            }
        }
    }
}
