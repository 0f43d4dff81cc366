/*
 * Routes the soft keyboard's editor action to behaviour for one of several screens: the
 * constructor's mode picks the fragment type the held fragment is cast to, and that branch hides
 * the keyboard and then adjusts focus, scrolling or login for that screen. The mode must match the
 * fragment's actual type, or the cast throws ClassCastException. The Boolean returned tells the
 * TextView whether the action was consumed, and false lets its default handling run as well.
 */
package app.forms

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.dialogs.DialogUtils.hideKeyboard
import com.dallemex.dallemex.presentation.account.settings.retailer.NormeNoFragment
import com.dallemex.dallemex.presentation.account.update.AccountUpdateFragment
import com.dallemex.dallemex.presentation.auth.login.LoginFragment
import com.dallemex.dallemex.presentation.auth.resetpassword.ResetPasswordBottomSheetDialogFragment
import com.dallemex.dallemex.presentation.auth.signup.SignUpFragment
import com.dallemex.dallemex.presentation.offers.reviews.AddReviewFragment

// Keyboard action handling for several screens; mode selects which fragment the handler belongs to.
class EditorActionHandler(private val mode: Int, private val fragment: Fragment) : TextView.OnEditorActionListener {

    /**
     * Modes 0 and 1 and the final branch always return false, modes 2 and 3 always return true,
     * and mode 4 returns true only when a login is started.
     */
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (mode) {
            0 -> {
                val fragment = fragment as SignUpFragment
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(fragment)
                }
                return false
            }
            1 -> {
                val fragment = fragment as AddReviewFragment
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(fragment)
                    // Focus is taken off the title input before the scroll below is computed.
                    fragment.binding.titleInput.clearFocus()
                    // For example, with scrollX 0, scrollY 300 and labelFour.top 120, the call is
                    // smoothScrollBy(0, -180), which moves the view up 180 pixels.
                    val scrollView = fragment.binding.scrollView
                    // Scroll by the offset that brings the label to the top of the view
                    scrollView.smoothScrollBy(0 - scrollView.scrollX, fragment.binding.labelFour.top - scrollView.scrollY)
                }
                return false
            }
            2 -> {
                val fragment = fragment as NormeNoFragment
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(fragment)
                    // Moving focus to layoutThird takes it off the edited field, and returning
                    // true stops the default DONE handling.
                    fragment.binding.layoutThird.requestFocus()
                }
                return true
            }
            3 -> {
                val fragment = fragment as AccountUpdateFragment
                // This branch runs for every actionId, not only DONE, and it requires a non-null
                // textView, since the !! operator throws NullPointerException on null.
                hideKeyboard(fragment)
                textView!!.clearFocus()
                return true
            }
            4 -> {
                val fragment = fragment as LoginFragment
                // Any action other than DONE is left to the TextView's default handling.
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false
                } else {
                    hideKeyboard(fragment)
                    // The comparison with true treats a canLogin value that is null, because
                    // nothing has been set yet, as not allowed.
                    if (fragment.loginViewModel.canLogin.value == true) {
                        fragment.loginViewModel.login()
                        return true
                    } else return false
                }
            }
            else -> {
                val fragment = fragment as ResetPasswordBottomSheetDialogFragment
                return if (actionId != EditorInfo.IME_ACTION_DONE) {
                    false
                } else {
                    // Only the email error is hidden here, and false is returned so the default
                    // handling still runs.
                    fragment.setEmailErrorVisible(false)
                    false
                }
            }
        }
    }
}
