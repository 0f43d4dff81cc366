/*
 * Handles a click on the auth bottom sheet by moving to login when clickAction is 0 and to sign-up
 * for any other value, such as 1 or -1.
 */
package app.auth.navigation

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.auth.AuthBottomSheetDialogFragment

class AuthButtonClickListener(
    private val fragment: AuthBottomSheetDialogFragment,
    val clickAction: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickAction) {
            0 -> {
                // The controller is looked up from the activity's navContainerMain, and the
                // sheet's screenCode is forwarded under the same key that fromBundle reads.
                Navigation.findNavController(fragment.mainNavigator.activity, R.id.navContainerMain).navigate(
                    R.id.action_authBottomSheetDialogFragment_to_loginFragment,
                    bundleOf("screenCode" to fragment.navArgs.screenCode)
                )
            }
            else -> {
                Navigation.findNavController(fragment.mainNavigator.activity, R.id.navContainerMain).navigate(
                    R.id.action_authBottomSheetDialogFragment_to_signUpFragment,
                    bundleOf("screenCode" to fragment.navArgs.screenCode)
                )
            }
        }
    }

}
