package com.dallemex.dallemex.auth

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.session.AppPreferences
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.main.MainActivity
import com.google.gson.JsonParser
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Session expiry: the stored session has ended on the server, so the start's request is answered
 * with error 110; the user's data is cleared, the request goes again logged out, and the app treats
 * the user as logged out.
 */
@RunWith(RobolectricTestRunner::class)
class SessionExpiryTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun error110ClearsTheUserAndLeavesThemLoggedOut() {
        val seeded = JsonParser.parseReader(File("stubs/server/seed.json").reader()).asJsonObject["deals"].asJsonArray.size()
        installKeyStore()
        val app = RuntimeEnvironment.getApplication()
        standIn.logIn(app)
        AppPreferences(app).setRRPDeals(true)
        standIn.server.expireSessions()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        assertFalse(AppPreferences(main).isLoggedIn())
        assertFalse(AppPreferences(main).getPreference("RRPKey", true))
        assertEquals(seeded, main.findViewById<RecyclerView>(R.id.rvOffers).adapter!!.itemCount)
        main.findViewById<View>(R.id.buttonMenuClaim).performClick()
        settle()
        assertEquals(R.id.authBottomSheetDialogFragment, main.navController().currentDestination!!.id)
    }
}
