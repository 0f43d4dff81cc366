package com.dallemex.dallemex.auth

import app.session.AppPreferences
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.auth.signup.SignUpFragment
import com.dallemex.dallemex.presentation.main.MainActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Sign up, from the program's start: a logged-out user takes the auth sheet's sign-up button and
 * makes an account (POST user/register); the session the server gave is stored and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun signUpStoresTheSession() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.openFromAuthSheet(R.id.buttonAuthBottomSheetSignUp)
        val signUp = main.shown<SignUpFragment>()
        main.findViewById<TextInputLayout>(R.id.layoutSignUpEmail).editText!!.setText("bob@example.com")
        main.findViewById<TextInputLayout>(R.id.layoutSignUpPassword).editText!!.setText("Secret123!")
        settle()
        assertTrue(signUp.binding.submitButton.isEnabled)
        signUp.binding.submitButton.performClick()
        settle()
        val known = standIn.post("user/login", """{"email":"bob@example.com","password":"Secret123!"}""")!!.asJsonObject
        assertEquals(known["userId"].asLong, AppPreferences(main).getUserId())
        assertTrue(main.allShown().none { it is SignUpFragment })
    }
}
