package accountmenu

import com.dallemex.dallemex.presentation.account.menu.AccountMenuFragment
import hl.AccountUpdateAction

class AccountMenuFactoryProvider(
    private val fragment: AccountMenuFragment,
    private val kind: Int,
) : AccountUpdateAction {
    /**
     * Every kind returns the same viewModelFactory.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> return fragment.viewModelFactory
            else -> return fragment.viewModelFactory
        }
    }
}
