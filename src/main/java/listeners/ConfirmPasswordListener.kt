package listeners

import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import app.databinding.FragmentAccountUpdateBinding
import app.databinding.NormeNoFragmentBinding
import app.databinding.OfferReviewBinding2
import app.databinding.RedeemCodeBinding
import app.databinding.SettingsBinding

/**
 * A binding's two-way listener: when its view changes, the view's value goes back into the
 * binding's view model. kind names the binding and view: 3 the account update screen's
 * confirmation field, 8 the redeem screen's code field, 9 the settings screen's push switch.
 */
class ConfirmPasswordListener(private val binding: ViewDataBinding, private val kind: Int) : InverseBindingListener {

    override fun onChange() {
        when (kind) {
            3 -> with(binding as FragmentAccountUpdateBinding) {
                viewModel?.thirdInput?.value = nameInput.text?.toString()
            }
            // the add-review screen's rating bar
            4 -> with(binding as OfferReviewBinding2) {
                viewModel?.rating?.value = ratingBar.rating
            }
            8 -> with(binding as RedeemCodeBinding) {
                viewModel?.codeInput?.value = codeInput.text?.toString()
            }
            9 -> with(binding as SettingsBinding) {
                viewModel?.pushEnabledLiveData?.value = pushSwitch.isChecked
            }
            // the retailer settings screen's email field
            10 -> with(binding as NormeNoFragmentBinding) {
                viewModel?.email?.value = emailInput.text?.toString()
            }
        }
    }
}
