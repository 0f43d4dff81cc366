package com.dallemex.dallemex.reviews

import android.view.View
import app.di2.GetIntPreferenceUseCase
import com.dallemex.dallemex.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * FDN settings and credentials, from the program's start, logged in: the account menu's FDN entry
 * lists the retailers whose orders the app reads; a row opens the credentials form, whose login
 * script (fdn/retailer) runs in the WebView with them; once it has logged in they are stored.
 */
@RunWith(RobolectricTestRunner::class)
class FdnSettingsTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun theRetailersAreListedAndCredentialsThatLogInStored() {
        // The login page has run the script in the WebView (none runs here): it reports success.
        val (main, listed) = ReviewScreens.submitFdnCredentials(standIn, "Pa55-word!", "200")
        assertEquals(1, listed)
        standIn.settle()
        val stored = runBlocking { GetIntPreferenceUseCase(main.viewModel.safePreferences).run(27) }
        assertEquals("shopper@example.com", stored?.email)
        assertEquals("Pa55-word!", stored?.password)
    }
}
