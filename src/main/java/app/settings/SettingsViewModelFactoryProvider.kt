/*
 * Returns the fragment's viewModelFactory, read at each call; both id branches return the same
 * property.
 */
package app.settings

import com.dallemex.dallemex.presentation.account.settings.SettingsFragment

internal class SettingsViewModelFactoryProvider(
    private val fragment: SettingsFragment,
    private val id: Int
) : () -> Any
{
    override fun invoke(): Any {
        return when (id) {
            0 -> fragment.viewModelFactory
            else -> fragment.viewModelFactory
        }
    }
}
