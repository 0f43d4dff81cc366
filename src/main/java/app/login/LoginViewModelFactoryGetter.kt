/*
 * Supplies the fragment's viewModelFactory as a no-argument lambda. Every kind returns the same
 * factory, read when invoked rather than when constructed.
 */
package app.login

import androidx.lifecycle.ViewModelProvider
import com.dallemex.dallemex.presentation.auth.login.LoginFragment

class LoginViewModelFactoryGetter(val fragment: LoginFragment, val kind: Int) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        when (kind) {
            0 -> fragment.viewModelFactory
            1 -> fragment.viewModelFactory
            else -> fragment.viewModelFactory
        }
}
