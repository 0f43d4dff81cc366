package app.login

import androidx.lifecycle.b1_2
import com.dallemex.dallemex.presentation.auth.login.LoginFragment

/**
 * Every kind returns the same fragment.viewModelFactory, read on each call.
 */
class LoginViewModelFactoryGetter(val fragment: LoginFragment, val kind: Int) : () -> b1_2 {
    override fun invoke(): b1_2 =
        when (kind) {
            0 -> fragment.viewModelFactory
            1 -> fragment.viewModelFactory
            else -> fragment.viewModelFactory
        }
}
