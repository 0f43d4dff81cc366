package prefs

import android.content.SharedPreferences

/**
 * Remembers which blob files were copied from the assets, by file path.
 */
class PreferencesStore(private val preferences: SharedPreferences) {

    fun isInstalled(path: String): Boolean = preferences.getBoolean(KEY_PREFIX + path, false)

    fun markInstalled(path: String) {
        preferences.edit().putBoolean(KEY_PREFIX + path, true).apply()
    }

    private companion object {
        const val KEY_PREFIX = "gallero_blob_installed:"
    }
}
