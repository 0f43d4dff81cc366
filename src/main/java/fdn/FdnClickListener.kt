package fdn

import android.view.View
import com.dallemex.dallemex.presentation.account.settings.fdn.FdnCredentialsFragment
import app.databinding.ReviewFormBindingBase
import transitions.DefaultTransition
import transitions.TransitionRunner

class FdnClickListener(
    val fragment: FdnCredentialsFragment,
    val mode: Int,
) : View.OnClickListener {
    @Override
    override fun onClick(p0: View?) {
        when (mode) {
            // Mode 0 resets the script runner before switching to the loading view; any other mode
            // toggles the agree checkbox.
            0 ->
                {
                    val credentialsFragment = fragment
                    credentialsFragment.webViewScriptRunner.resetState()
                    (credentialsFragment.binding as ReviewFormBindingBase).apply {
                        // begin is called before the visibility changes so those changes fall
                        // under the transition.
                        TransitionRunner.begin(
                            rootLayout,
                            DefaultTransition(),
                        )
                        loadingView.visibility = View.VISIBLE
                        contentView.visibility = View.GONE
                        fabSend.visibility = View.GONE
                    }
                }

            else ->
                (fragment.binding as ReviewFormBindingBase).checkBoxAgree.let {
                    it.isChecked = !it.isChecked
                }
        }
    }
}
