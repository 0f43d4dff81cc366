/*
 * Exposes the push and autosnapping settings as Boolean LiveData read from preferences. Each
 * LiveData is observed forever by a PreferenceToggleObserver, so any value set on it is written
 * back. Both observers are removed in onCleared.
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di2.GetUserSettingsUseCase
import app.domain.models.Preferences
import app.session.AppPreferences

internal class SettingsViewModel(
    getUserSummary: GetUserSettingsUseCase,
    val preferences: Preferences
) : ViewModel()
{
    val pushEnabledLiveData = MutableLiveData<Boolean>()
    val autosnappingLiveData = MutableLiveData<Boolean>()
    val versionName = "2.4.3(1733320233)"
    val pushObserver = PreferenceToggleObserver(this, 0)
    val autosnappingObserver = PreferenceToggleObserver(this, 1)

    init {
        val prefs = (preferences as AppPreferences).prefs

        // postValue delivers on the main thread after init has registered the observers, so each
        // initial value is written back to preferences once.
        pushEnabledLiveData.postValue(prefs.getBoolean("PushEnabled", false))
        // The stored flag is negated: a missing key, read as false, shows as true, and the
        // observer later stores !true = false.
        autosnappingLiveData.postValue(!prefs.getBoolean("AutosnappingEnabled", false))

        pushEnabledLiveData.observeForever(pushObserver)
        autosnappingLiveData.observeForever(autosnappingObserver)
    }

    /**
     * Observers added with observeForever have no lifecycle to detach them, so they must be
     * removed here.
     */
    override fun onCleared() {
        pushEnabledLiveData.removeObserver(pushObserver)
        autosnappingLiveData.removeObserver(autosnappingObserver)
    }
}
