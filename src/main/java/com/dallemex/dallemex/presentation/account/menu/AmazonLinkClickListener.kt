/*
 * Handles taps on the Amazon menu entry: a logged-in user goes to the retailer credentials screen
 * for a fixed Amazon.co.uk retailer, along with a flag saying whether credentials are stored for
 * its id; anyone else gets the auth bottom sheet.
 */
package com.dallemex.dallemex.presentation.account.menu

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dallemex.domain.models.Retailer
import kotlinx.coroutines.launch

class AmazonLinkClickListener(private val fragment: AccountMenuFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        with(fragment) {
            if (viewModel.loggedIn.value == true) {
                mainViewModel.run {
                    val retailer = Retailer("Amazon.co.uk", 44, 0, "")
                    // The lookup runs in the fragment's lifecycleScope, so it is cancelled if the
                    // fragment is destroyed first.
                    fragment.lifecycleScope.launch {
                        mainNavigator.navigateToRetailerCredentials(
                            retailer,
                            mainViewModel.safePreferences.hasRetailerCredentials(
                                retailer.retailerId
                            )
                        )
                    }
                }
            } else {
                fragment.mainNavigator.navigateToAuthBottomSheet(1104)
            }
        }
    }
}
