/*
 * Kind 0 navigates up from the PayPal screen, and any other kind opens the reset-password bottom
 * sheet, both through the fragment's main navigator.
 */
package app.paypal.ui

import android.view.View
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.balance.paypal.PayPalFragment

class PayPalClickListener(
    val fragment: PayPalFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val fragmentSubclass: PayPalFragment = fragment
        when (kind) {
            0 -> {
                fragmentSubclass.mainNavigator.navigateUp()
            }
            else -> {
                fragmentSubclass.mainNavigator.navigate(R.id.action_global_to_resetPasswordBottomSheetDialogFragment)
            }
        }
    }
}
