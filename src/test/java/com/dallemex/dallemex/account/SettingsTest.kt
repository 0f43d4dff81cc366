package com.dallemex.dallemex.account

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.Switch
import android.widget.TextView
import app.session.AppPreferences
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.account.settings.SettingsFragment
import com.dallemex.dallemex.presentation.notifications.AllowNotificationsDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings and notifications, from the program's start. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun settingsKeepTheTogglesAndShowTheVersion() {
        val main = startLoggedIn(standIn)
        main.openTab(R.id.buttonMenuAccount)
        standIn.settle()
        shadowOf(main).clickMenuItem(R.id.menu_account_settings)
        standIn.settle()
        main.shown<SettingsFragment>()
        assertTrue(main.findViewById<TextView>(R.id.textAppVersion).text.contains("2.4.3(1733320233)"))
        val push = main.findViewById<Switch>(R.id.switchPushSettings)
        val autoSnap = main.findViewById<Switch>(R.id.switchPicAutoSnapping)
        // Auto-snap is on until turned off; push is off until turned on.
        assertTrue(autoSnap.isChecked)
        assertFalse(push.isChecked)
        push.performClick()
        autoSnap.performClick()
        standIn.settle()
        val prefs = AppPreferences(main).sharedPreferences
        assertTrue(prefs.getBoolean("PushEnabled", false))
        assertTrue(prefs.getBoolean("AutosnappingEnabled", false))
    }

    @Test
    fun notificationsPromptAsksForThePermissionAndTheChannelExists() {
        val main = startLoggedIn(standIn)
        val channels = (main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notificationChannels
        assertEquals(listOf(main.getString(R.string.app_name)), channels.map { it.name.toString() })
        // Back on the offers, logged in, the prompt comes up once.
        main.openTab(R.id.buttonMenuAccount)
        standIn.settle()
        main.openTab(R.id.buttonMenuOffers)
        standIn.settle()
        val prompt = main.shown<AllowNotificationsDialogFragment>()
        prompt.dialog!!.findViewById<View>(R.id.buttonAllowNotificationsYes).performClick()
        standIn.settle()
        assertTrue(AppPreferences(main).sharedPreferences.getBoolean("PushEnabled", false))
        assertEquals(android.Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).lastRequestedPermission.requestedPermissions.single())
    }
}
