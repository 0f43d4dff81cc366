package listeners

import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import app.databinding.FragmentAccountUpdateBinding
import app.databinding.FragmentBacsPaymentBinding
import app.databinding.NormeNoBinding2
import app.databinding.NormeNoFragmentBinding
import app.databinding.OfferReviewBinding2
import app.databinding.RedeemCodeBinding
import app.databinding.SettingsBinding
import app.databinding.SignUpBinding

/**
 * A binding's two-way listener: when its view changes, the view's value goes back into the
 * binding's view model. kind names the binding and view: 3 the account update screen's
 * confirmation field, 4 the review screen's rating bar, 5 the Amazon credentials screen's
 * password field, 6 the BACS screen's account number field, 8 the redeem screen's code field, 9 the
 * settings screen's push switch, 10 the retailer settings screen's email field, 11 the sign-up
 * agreement check box.
 */
class ConfirmPasswordListener(private val binding: ViewDataBinding, private val kind: Int) : InverseBindingListener {

    override fun onChange() {
        when (kind) {
            3 -> with(binding as FragmentAccountUpdateBinding) {
                viewModel?.thirdInput?.value = nameInput.text?.toString()
            }
            4 -> with(binding as OfferReviewBinding2) {
                viewModel?.rating?.value = ratingBar.rating
            }
            5 -> with(binding as NormeNoBinding2) {
                settingsViewModel?.password?.value = passwordInput.text?.toString()
            }
            6 -> with(binding as FragmentBacsPaymentBinding) {
                viewModel?.accountNumber?.value = passwordInput.text?.toString()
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
            // The value is dropped when no view model is bound yet.
            11 -> with(binding as SignUpBinding) {
                viewModel?.submitting?.value = agreementCheckBox.isChecked
            }
        }
    }
}
