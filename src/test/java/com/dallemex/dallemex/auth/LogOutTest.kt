package com.dallemex.dallemex.auth

import android.view.View
import app.databinding.AccountMenuBinding2
import app.session.AppPreferences
import app.ui.dialogs.DialogUtils
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.account.menu.AccountMenuFragment
import com.dallemex.dallemex.presentation.main.MainActivity
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Log out, from a logged-in start: the account tab's "log out" item ends the session on the server
 * (GET user/logout), clears the user's local data and leaves the user logged out.
 */
@RunWith(RobolectricTestRunner::class)
class LogOutTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun logOutEndsTheSessionAndClearsTheUsersData() {
        installKeyStore()
        val app = RuntimeEnvironment.getApplication()
        standIn.logIn(app)
        val session = AppPreferences(app).sessionToken!!
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        assertTrue(AppPreferences(main).isLoggedIn())
        val prefs = AppPreferences(main).sharedPreferences
        assertTrue(prefs.getLong("dealsCacheTimestamp", 0) > 0)
        main.findViewById<View>(R.id.buttonMenuAccount).performClick()
        settle()
        val menu = main.shown<AccountMenuFragment>()
        (menu.binding as AccountMenuBinding2).logOutMenuItem.root.performClick()
        settle()
        assertFalse(AppPreferences(main).isLoggedIn())
        assertEquals(0L, prefs.getLong("dealsCacheTimestamp", -1))
        assertEquals(false, menu.viewModel.loggedIn.value)
        // The server no longer knows the session.
        val request = Request.Builder().url(standIn.server.apiBaseUrl() + "user/summary").header("X-User-Session", session).build()
        val answer = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        assertEquals(110, answer["data"].asJsonObject["errorCode"].asInt)
    }

    @Test
    fun aFailedLogOutShowsItsErrorAndALogOutLeavesTheMenuWithoutItsOverlay() {
        installKeyStore()
        standIn.logIn(RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.findViewById<View>(R.id.buttonMenuAccount).performClick()
        settle()
        val menu = main.shown<AccountMenuFragment>()
        val binding = menu.binding as AccountMenuBinding2
        standIn.server.failNext("user/logout", 0)
        binding.logOutMenuItem.root.performClick()
        settle()
        assertNotNull(menu.childFragmentManager.findFragmentByTag(DialogUtils.INFO_DIALOG_TAG))
        assertEquals(View.GONE, binding.progressBar.root.visibility)
        binding.logOutMenuItem.root.performClick()
        settle()
        assertEquals(false, menu.viewModel.loggedIn.value)
        assertEquals(View.GONE, binding.progressBar.root.visibility)
    }
}
