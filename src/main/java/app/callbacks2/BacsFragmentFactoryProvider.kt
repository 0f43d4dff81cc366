/*
 * Implements AccountUpdateAction as one class that serves many owners: kind decides what the owner
 * is cast to and what invoke returns. Most kinds return the owner's viewModelFactory. A few kinds
 * run a side effect instead: kind 2 calls reportFullyDrawn and returns null, kind 10 calls
 * onPreContentSet on the base activity, and kinds 16, 21 and 25 trigger retailer loading on a view
 * model. Kind 18 builds an OffersFilterState. Pairing a kind with the wrong owner type throws
 * ClassCastException when invoke runs, not at construction.
 */
package app.callbacks2

import com.dallemex.dallemex.presentation.account.howitworks.HowItWorksFragment
import com.dallemex.dallemex.presentation.account.poc.AmazonScrappingFragment
import com.dallemex.dallemex.presentation.account.policies.PolicyDetailsFragment
import com.dallemex.dallemex.presentation.account.settings.amazon.AmazonCredentialsFragment
import com.dallemex.dallemex.presentation.account.settings.fdn.FdnCredentialsFragment
import com.dallemex.dallemex.presentation.account.settings.fdn.FdnSettingsFragment
import com.dallemex.dallemex.presentation.account.settings.fdn.FdnSettingsViewModel
import com.dallemex.dallemex.presentation.account.settings.retailer.NormeNoFragment
import com.dallemex.dallemex.presentation.account.settings.reviews.ReviewsSettingsFragment
import com.dallemex.dallemex.presentation.account.settings.reviews.ReviewsSettingsViewModel
import com.dallemex.dallemex.presentation.auth.resetpassword.ResetPasswordBottomSheetDialogFragment
import com.dallemex.dallemex.presentation.balance.bacs.BacsFragment
import com.dallemex.dallemex.presentation.balance.cashoutmethod.CashoutMethodFragment
import com.dallemex.dallemex.presentation.balance.history.BalanceHistoryFragment
import com.dallemex.dallemex.presentation.balance.paypal.PayPalFragment
import com.dallemex.dallemex.presentation.claim.ClaimFragment
import com.dallemex.dallemex.presentation.claim.DealsFragment
import com.dallemex.dallemex.presentation.claim.RemoveDealDialogFragment
import com.dallemex.dallemex.presentation.claim.ScannedDealDialogFragment
import com.dallemex.dallemex.presentation.main.MainActivity
import com.dallemex.dallemex.presentation.offers.details.OfferFragment
import com.dallemex.dallemex.presentation.offers.fdn.FDNOrdersFragment
import com.dallemex.dallemex.presentation.offers.fdn.FdnOrdersViewModel
import com.dallemex.dallemex.presentation.offers.filter.OffersFilterFragment
import com.dallemex.dallemex.presentation.offers.reviews.OfferReviewFragment
import com.dallemex.dallemex.presentation.gallero.GalleroFragment
import com.dallemex.core.ui.BaseFragment
import e.ActivityHost
import hl.AccountUpdateAction
import sa.OffersFilterState

class BacsFragmentFactoryProvider(private val owner: Any, private val kind: Int) : AccountUpdateAction {
    // kind selects which owner type this instance serves and what it returns
    override fun invoke(): Any? = when (kind) {
        0 -> (owner as BacsFragment).viewModelFactory
        1 -> (owner as CashoutMethodFragment).viewModelFactory
        // This branch returns null explicitly after the side effect, so callers of kind 2 get no
        // value.
        2 -> {
            (owner as ActivityHost).reportFullyDrawn()
            null
        }
        3 -> (owner as BalanceHistoryFragment).viewModelFactory
        4 -> (owner as PayPalFragment).viewModelFactory
        5 -> (owner as ClaimFragment).viewModelFactory
        6 -> (owner as DealsFragment).viewModelFactory
        7 -> (owner as RemoveDealDialogFragment).viewModelFactory
        8 -> (owner as ScannedDealDialogFragment).viewModelFactory
        9 -> (owner as HowItWorksFragment).viewModelFactory
        // The result is whatever onPreContentSet returns, not a factory.
        10 -> (owner as BaseFragment).baseActivity.onPreContentSet()
        11 -> (owner as MainActivity).viewModelFactory
        12 -> (owner as AmazonScrappingFragment).viewModelFactory
        13 -> (owner as PolicyDetailsFragment).viewModelFactory
        14 -> (owner as OfferFragment).viewModelFactory
        15 -> (owner as FDNOrdersFragment).viewModelFactory
        // The result is the return value of loadSupportedRetailers rather than a factory, so
        // callers must not expect a factory here.
        16 -> (owner as FdnOrdersViewModel).loadSupportedRetailers()
        17 -> (owner as AmazonCredentialsFragment).viewModelFactory
        // Each invoke creates a new OffersFilterState wrapping the fragment's mainViewModel;
        // earlier instances are not reused.
        18 -> (owner as OffersFilterFragment).let { OffersFilterState(it.mainViewModel) }
        19 -> (owner as FdnCredentialsFragment).viewModelFactory
        20 -> (owner as FdnSettingsFragment).viewModelFactory
        // Like kinds 16 and 25, this branch starts loading on a view model owner and returns that
        // call's result.
        21 -> {
            (owner as FdnSettingsViewModel).loadRetailers()
        }
        22 -> (owner as OfferReviewFragment).viewModelFactory
        23 -> (owner as NormeNoFragment).viewModelFactory
        24 -> (owner as ReviewsSettingsFragment).viewModelFactory
        25 -> {
            (owner as ReviewsSettingsViewModel).loadRetailers()
        }
        // Any kind not matched here, such as 27 or -1, falls to the else branch, which casts the
        // owner to ResetPasswordBottomSheetDialogFragment.
        26 -> (owner as GalleroFragment).viewModelFactory
        else -> (owner as ResetPasswordBottomSheetDialogFragment).viewModelFactory
    }
}
