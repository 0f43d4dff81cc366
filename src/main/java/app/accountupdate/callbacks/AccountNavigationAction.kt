/*
 * Wraps one navigation step of the account-update fragment as a no-argument callback: code 0
 * presses back through requireActivity, code 1 only returns the fragment's viewModelFactory, and
 * any other code presses back only if an activity is attached.
 */
package app.accountupdate.callbacks

import com.dallemex.dallemex.presentation.account.update.AccountUpdateFragment

class AccountNavigationAction(private val fragment: AccountUpdateFragment, private val type: Int) :
    () -> Any {
    companion object {
        private const val NAVIGATE_BACK = 0
        private const val EMAIL_CHANGE = 1
    }

    override fun invoke(): Any = when (type) {
        NAVIGATE_BACK -> fragment.requireActivity().onBackPressed()
        EMAIL_CHANGE -> fragment.viewModelFactory
        else -> {
            fragment.activity?.onBackPressed()
            Unit
        }
    }
}
