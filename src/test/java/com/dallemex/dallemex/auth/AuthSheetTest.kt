package com.dallemex.dallemex.auth

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The auth choice sheet, from the program's start: a logged-out user who taps the claim button gets it. */
@RunWith(RobolectricTestRunner::class)
class AuthSheetTest {
    @get:Rule
    val standIn = StandIn()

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
