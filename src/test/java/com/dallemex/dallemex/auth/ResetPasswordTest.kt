package com.dallemex.dallemex.auth

import android.view.View
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.auth.resetpassword.ResetPasswordBottomSheetDialogFragment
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
 * Reset password, from the program's start: on the log-in screen the user taps "forgotten
 * password", gives the address and sends it (POST user/forgotPassword); the sheet closes.
 */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun resetPasswordSendsTheAddress() {
        standIn.post("user/register", """{"email":"ann@example.com","password":"Secret123!"}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.openFromAuthSheet(R.id.buttonAuthBottomSheetLogin)
        main.findViewById<View>(R.id.buttonLoginForgottenPassword).performClick()
        settle()
        val sheet = main.shown<ResetPasswordBottomSheetDialogFragment>()
        sheet.requireView().findViewById<TextInputLayout>(R.id.layoutResetPasswordEmail).editText!!.setText("ann@example.com")
        settle()
        sheet.binding.resetButton.performClick()
        settle()
        val reset = standIn.server.records("passwordResets").single()
        assertEquals("ann@example.com", reset["email"].asString)
        assertTrue(reset["accountExists"].asBoolean)
        assertEquals(R.id.loginFragment, main.navController().currentDestination!!.id)
    }
}
