/*
 * Each call recomputes whether login may proceed and ignores the string argument; both kind
 * branches do the same.
 */
package app.login

import com.dallemex.dallemex.presentation.auth.login.LoginViewModel

class LoginSubmitAction(val owner: LoginViewModel, val kind: Int) : (String) -> Unit {
    override fun invoke(it: String) {
        when (kind) {
            0 -> owner.canLoginMediator.value = owner.isInputValid()
            else -> owner.canLoginMediator.value = owner.isInputValid()
        }
    }
}
