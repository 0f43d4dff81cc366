package com.dallemex.dallemex.auth

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The auth choice sheet, from the program's start: a logged-out user who taps the claim button gets it. */
@RunWith(RobolectricTestRunner::class)
class AuthSheetTest {
    private val server = StandInServer()

    @Before
    fun setUp() {
        server.start(0)
        System.setProperty("dallemex.apiBaseUrl", server.apiBaseUrl())
        System.setProperty("dallemex.commandBaseUrl", server.commandBaseUrl())
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun claimButtonOpensTheAuthSheetWhenLoggedOut() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<android.view.View>(R.id.buttonMenuClaim).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment
        assertEquals(R.id.authBottomSheetDialogFragment, host.navController.currentDestination!!.id)
    }
}
