/*
 * Handles a click on the balance history screen: tag 0 navigates with action_global_claimFragment
 * through the fragment's navigator, and any other tag calls onBackPressed on the hosting activity.
 */
package adapter

import android.view.View
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.balance.history.BalanceHistoryFragment

class BalanceHistoryClickListener(val fragment: BalanceHistoryFragment, val tag: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (tag) {
            0 -> fragment.mainNavigator.navigate(R.id.action_global_claimFragment)
            else -> fragment.requireActivity().onBackPressed()
        }
    }

}
