/*
 * Handles clicks on the credentials form, with the constructor's mode choosing the action. Mode 0
 * resets the fragment's script runner, then animates a switch back to the actions layout while
 * hiding the web view and the send button. Any other mode flips the agree checkbox.
 */
package fdn

import android.view.View
import com.dallemex.dallemex.presentation.account.settings.fdn.FdnCredentialsFragment
import app.databinding.ReviewFormBindingBase
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

class FdnClickListener(
    val fragment: FdnCredentialsFragment,
    val mode: Int,
) : View.OnClickListener {
    @Override
    override fun onClick(p0: View?) {
        when (mode) {
            0 ->
                {
                    val credentialsFragment = fragment
                    credentialsFragment.webViewScriptRunner.resetState()
                    (credentialsFragment.binding as ReviewFormBindingBase).apply {
                        // beginDelayedTransition must come before the visibility changes, so that
                        // AutoTransition animates all three changes inside container.
                        TransitionManager.beginDelayedTransition(
                            container,
                            AutoTransition(),
                        )
                        actionsLayout.visibility = View.VISIBLE
                        webViewNormeNo.visibility = View.GONE
                        fabSend.visibility = View.GONE
                    }
                }

            else ->
                (fragment.binding as ReviewFormBindingBase).checkBoxAgree.let {
                    // Each click inverts the current state, so two clicks bring the checkbox back
                    // to where it was.
                    it.isChecked = !it.isChecked
                }
        }
    }
}
