/*
 * Turns a piece of text into a link for one of three settings fragments. The mode decides both
 * which fragment type to cast to and which URL to open. Mode 0 opens the retailer's terms URL
 * through the Amazon credentials fragment's navigator, and mode 1 opens the FDN view model's url.
 * Any other mode opens the NormeNo terms through that fragment's helper. Modes other than 0 do
 * nothing when their URL is null. updateDrawState gives every mode the same look: no underline and
 * the accent colour.
 */
package s9

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.account.settings.amazon.AmazonCredentialsFragment
import com.dallemex.dallemex.presentation.account.settings.fdn.FdnCredentialsFragment
import com.dallemex.dallemex.presentation.account.settings.retailer.NormeNoFragment
import com.dallemex.core.ui.BaseFragment

class SettingsLinkSpan(
    private val fragment: BaseFragment<*>,
    private val mode: Int,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The mode must match the fragment's real type, because each branch casts and a mismatch
        // throws ClassCastException.
        when (mode) {
            0 -> {
                // Cancelling pending input events on the clicked view stops queued events, such as
                // a long press, from firing after the link's click.
                widget.cancelPendingInputEvents()
                (fragment as AmazonCredentialsFragment).mainNavigator.openUrl((fragment as AmazonCredentialsFragment).viewModel.retailer.termsUrl)
            }

            1 -> {
                widget.cancelPendingInputEvents()
                (fragment as FdnCredentialsFragment).viewModel.url?.let {
                    (fragment as FdnCredentialsFragment).mainNavigator.openUrl(it)
                }
            }

            else -> {
                widget.cancelPendingInputEvents()
                (fragment as NormeNoFragment).viewModel.termsAndConditions?.let {
                    (fragment as NormeNoFragment).normeNoHelper.openUrl(it)
                }
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (mode) {
            0 -> {
                with(ds) {
                    isUnderlineText = false
                    // requireContext throws if the fragment is not attached when the span is
                    // drawn.
                    color = ContextCompat.getColor((fragment as AmazonCredentialsFragment).requireContext(), R.color.colorAccent)
                }
            }

            1 -> {
                with(ds) {
                    isUnderlineText = false
                    color = ContextCompat.getColor((fragment as FdnCredentialsFragment).requireContext(), R.color.colorAccent)
                }
            }

            else -> {
                with(ds) {
                    isUnderlineText = false
                    color = ContextCompat.getColor((fragment as NormeNoFragment).requireContext(), R.color.colorAccent)
                }
            }
        }
    }
}
