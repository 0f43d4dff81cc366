/*
 * Routes clicks from the BACS screen by the constructor's kind: 0 opens the reset-password sheet
 * through the fragment's navigator, and any other value navigates up.
 */
package app.callbacks2

import android.view.View
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.balance.bacs.BacsFragment

class BacsClickListener(private val fragment: BacsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                fragment.mainNavigator.navigate(R.id.action_global_to_resetPasswordBottomSheetDialogFragment)
            }
            else -> {
                fragment.mainNavigator.navigateUp()
            }
        }
    }
}
