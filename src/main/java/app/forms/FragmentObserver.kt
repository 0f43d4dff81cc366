package app.forms

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.core.results.ErrorResult
import app.core.results.Success
import com.dallemex.dallemex.presentation.auth.login.LoginFragment

/**
 * Observers of a screen's state, chosen by kind: 0 follows the log-in request.
 */
class FragmentObserver(private val fragment: Fragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val loginFragment = fragment as LoginFragment
                // Logged in: back to the screen that asked for it. The layout shows the loading
                // state itself.
                when (value) {
                    is Success<*> -> loginFragment.mainNavigator.navigateUp()
                    is ErrorResult -> loginFragment.showError(value.error)
                }
            }
        }
    }
}
