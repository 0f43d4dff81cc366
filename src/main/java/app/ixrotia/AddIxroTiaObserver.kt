/*
 * Handles LiveData updates for the FAQ bottom sheet, with the constructor's action choosing the
 * branch. Action 0 pushes a list into the fragment's adapter, action 1 copies a list into the view
 * model's faqItems, and any other action renders one item's content as HTML in the sheet's web
 * view.
 */
package app.ixrotia

import androidx.lifecycle.Observer
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.offers.reviews.faq.AddIxroTiaBottomSheetFragment
import app.domain.models.RrpFaq
import app.databinding.AddReviewBindingBase

/** LiveData observers of [AddIxroTiaBottomSheetFragment]; [action] selects which one runs. */
class AddIxroTiaObserver(
    val fragment: AddIxroTiaBottomSheetFragment,
    val action: Int
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (action) {
            0 -> {
                (fragment
                    .adapter
                    .value as AddIxroTiaAdapter).submitList(value as List<RrpFaq>)
            }
            1 -> {
                fragment.viewModel.faqItems.value = value as List<RrpFaq>
            }
            else -> {
                // The format resource receives 16 and the item's content as its two arguments, and
                // the result is the whole page loaded below.
                val string = fragment
                    .resources
                    .getString(R.string.web_view_html_static_content, 16, (value as RrpFaq).content)
                val binding = fragment.binding as AddReviewBindingBase
                // A null base URL and history URL load the string as a standalone page, decoded as
                // UTF-8.
                binding.webView.loadDataWithBaseURL(null, string, "text/html", Charsets.UTF_8.name(), null)
            }
        }
    }

}
