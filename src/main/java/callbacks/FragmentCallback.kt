package callbacks

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * A dialog action run for a fragment. Kind 10 follows an expired session (error 110): the app is
 * started again from its launcher screen.
 */
class FragmentCallback(private val fragment: Fragment, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            10 -> {
                val activity = fragment.requireActivity()
                val launchIntent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                activity.startActivity(Intent.makeRestartActivityTask(launchIntent?.component))
            }
        }
    }
}
