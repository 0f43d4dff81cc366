/*
 * Lambda that returns the fragment's viewModelFactory; kind 0 and every other kind return the same
 * factory, so kind does not change the result.
 */
package accountmenu

import com.dallemex.dallemex.presentation.account.menu.AccountMenuFragment
import androidx.lifecycle.ViewModelProvider

class AccountMenuFactoryProvider(
    private val fragment: AccountMenuFragment,
    private val kind: Int,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        when (kind) {
            0 -> return fragment.viewModelFactory
            else -> return fragment.viewModelFactory
        }
    }
}
