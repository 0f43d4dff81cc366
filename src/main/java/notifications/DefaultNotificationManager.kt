package notifications

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.domain.models.Preferences

/**
 * Follows the user's push setting, stored under "PushEnabled", and publishes each change.
 */
class DefaultNotificationManager(private val preferences: Preferences) : NotificationManager2 {

    private val enabled = MutableLiveData(preferences.pushEnabled)
    val isEnabled: LiveData<Boolean> = enabled

    // Held in a field: SharedPreferences keeps its listeners only weakly.
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == "PushEnabled") enabled.postValue(preferences.pushEnabled)
    }

    init {
        preferences.sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
    }
}
