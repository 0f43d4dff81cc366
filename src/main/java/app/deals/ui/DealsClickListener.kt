/*
 * Handles clicks on the deals screen by kind: 0 closes the view model and navigates up; any other
 * kind does the same only when canContinue is true, first appending every matching deal to
 * dealsLive.
 */
package app.deals.ui

import android.view.View
import deals.ClaimSummary
import com.dallemex.dallemex.presentation.claim.DealsFragment

class DealsClickListener(
    val dealsFragment: DealsFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                dealsFragment.viewModel.onClose()
                dealsFragment.mainNavigator.navigateUp()
            }
            else -> {
            // A false or null canContinue does nothing; a null list skips only the copy.
            if(dealsFragment.viewModel.canContinue.value == true) {
                ((dealsFragment.viewModel.matchingDeals.value) as ArrayList<ClaimSummary>?)?.let {
                    for (item in it) {
                        (dealsFragment.viewModel.dealsLive.value as ArrayList<ClaimSummary>?)?.add(item)
                    }
                }

                dealsFragment.viewModel.onClose()
                dealsFragment.mainNavigator.navigateUp()
            }}
        }
    }

}
