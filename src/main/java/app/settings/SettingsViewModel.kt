package app.settings

import androidx.lifecycle.g0_2
import androidx.lifecycle.y0_2
import app.di2.GetUserCardsUseCase
import app.domain.models.Preferences
import app.session.AppPreferences

internal class SettingsViewModel(
    getUserSummary: GetUserCardsUseCase,
    val dalleMexPreferences: Preferences
) : y0_2()
{
    val pushEnabledLiveData = g0_2<Boolean>()
    val autosnappingLiveData = g0_2<Boolean>()
    val versionName = "2.4.3(1733320233)"
    val pushObserver = PreferenceToggleObserver(this, 0)
    val autosnappingObserver = PreferenceToggleObserver(this, 1)

    init {
        val prefs = (dalleMexPreferences as AppPreferences).prefs

        pushEnabledLiveData.j(prefs.getBoolean("PushEnabled", false))
        // The read is inverted to match PreferenceToggleObserver, so a missing key shows
        // autosnapping as on.
        autosnappingLiveData.j(!prefs.getBoolean("AutosnappingEnabled", false))

        pushEnabledLiveData.f(pushObserver)
        autosnappingLiveData.f(autosnappingObserver)
    }

    /**
     * Removes the two observers registered in init, so preference writes stop here.
     */
    override fun d() {
        pushEnabledLiveData.i(pushObserver)
        autosnappingLiveData.i(autosnappingObserver)
    }
}
