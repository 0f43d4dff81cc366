/*
 * Writes a toggled setting back to preferences: id 0 goes through setPushEnabled, and any other id
 * stores the negated value under "AutosnappingEnabled". The negation mirrors the read in
 * SettingsViewModel, so the LiveData always holds the inverse of the stored flag.
 */
package app.settings

import androidx.lifecycle.Observer
import app.session.AppPreferences

internal class PreferenceToggleObserver(
    private val owner: SettingsViewModel,
    private val preferenceId: Int
) : Observer<Any>
{
    override fun onChanged(value: Any) {
        val preferenceValue = value as Boolean

        when (preferenceId) {
            0 -> (owner.preferences as AppPreferences).setPushEnabled(preferenceValue)

            else -> (owner.preferences as AppPreferences).prefs.edit()
                .putBoolean("AutosnappingEnabled", !preferenceValue)
                .apply()
        }
    }
}
