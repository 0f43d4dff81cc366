package app.settings

import androidx.lifecycle.h0_2
import app.session.AppPreferences

internal class PreferenceToggleObserver(
    private val owner: SettingsViewModel,
    private val preferenceId: Int
) : h0_2
{
    override fun d(value: Any) {
        val preferenceValue = value as Boolean

        when (preferenceId) {
            0 -> (owner.dalleMexPreferences as AppPreferences).setPushEnabled(preferenceValue)

            else -> (owner.dalleMexPreferences as AppPreferences).prefs.edit()
                .putBoolean("AutosnappingEnabled", !preferenceValue)
                .apply()
        }
    }
}
