/*
 * On every change to "userSession", writes the current isLoggedIn result into the loggedInState of
 * each registered callback. Changes to other keys, or a null key, are ignored.
 */
package app.session

import android.content.SharedPreferences

class SessionPreferenceListener(val preferences: AppPreferences) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key != null && key == "userSession") {
            for (callback in preferences.listeners) {
                val loggedIn = preferences.isLoggedIn()
                callback.state.loggedInState.value = loggedIn
            }
        }
    }
}
