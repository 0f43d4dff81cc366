/*
 * Turns a click into navigation chosen by the integer action fixed at construction: 0 navigates
 * up, 1 and 2 go through the main navigator to the payPal and bacs destinations, and any other
 * value triggers the activity's back press.
 */
package cashout

import android.view.View
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.balance.cashoutmethod.CashoutMethodFragment

/**
 * Click handler shared by the cashout method screen; [action] picks the button it serves.
 */
class CashoutClickListener(val fragment: CashoutMethodFragment, val action: Int) : View.OnClickListener{

    override fun onClick(v: View?) {
        // The clicked view is not read.
        when(action){
            0->{
                fragment.navigator.navController.navigateUp()
            }
            1->{
                fragment.mainNavigator.navigate(R.id.action_bottomMenuFragment_to_payPalFragment)
            }
            2->{
                fragment.mainNavigator.navigate(R.id.action_bottomMenuFragment_to_bacsFragment)
            }
            else->{
                fragment.baseActivity.onBackPressed()
            }
        }
    }

}
