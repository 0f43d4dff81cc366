package com.dallemex.dallemex.auth

import android.view.inputmethod.EditorInfo
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.auth.AuthBottomSheetDialogFragment
import com.dallemex.dallemex.presentation.main.MainActivity
import com.google.android.material.textfield.TextInputLayout
import app.session.AppPreferences
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Log in, from the program's start: a logged-out user taps the claim button, takes the auth sheet's
 * log-in button and signs in with an account the server knows; the session is stored.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val standIn = StandIn()

    @Before
    fun setUp() {
        standIn.post("user/register", """{"email":"ann@example.com","password":"Secret123!"}""")
    }

    private fun settle() = standIn.settle()

    @Test
    fun logInStoresTheSession() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.findViewById<android.view.View>(R.id.buttonMenuClaim).performClick()
        settle()
        val sheet = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<AuthBottomSheetDialogFragment>().single()
        sheet.dialog!!.findViewById<android.view.View>(R.id.buttonAuthBottomSheetLogin).performClick()
        settle()
        val email = main.findViewById<TextInputLayout>(R.id.layoutLoginEmail).editText!!
        val password = main.findViewById<TextInputLayout>(R.id.layoutLoginPassword).editText!!
        email.setText("ann@example.com")
        password.setText("Secret123!")
        settle()
        password.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle()
        assertTrue(AppPreferences(main).isLoggedIn())
    }
}
