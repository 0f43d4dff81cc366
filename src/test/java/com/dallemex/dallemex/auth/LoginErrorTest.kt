package com.dallemex.dallemex.auth

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.session.AppPreferences
import com.dallemex.core.ui.ErrorDialogFragment
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.main.MainActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Log in with a wrong password, from the program's start: the server's error (111) is shown, no session stored. */
@RunWith(RobolectricTestRunner::class)
class LoginErrorTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun wrongPasswordShowsTheServersError() {
        standIn.post("user/register", """{"email":"ann@example.com","password":"Secret123!"}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.openFromAuthSheet(R.id.buttonAuthBottomSheetLogin)
        main.findViewById<TextInputLayout>(R.id.layoutLoginEmail).editText!!.setText("ann@example.com")
        val password = main.findViewById<TextInputLayout>(R.id.layoutLoginPassword).editText!!
        password.setText("Wrong456!")
        settle()
        password.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle()
        assertEquals(R.id.errorDialogFragment, main.navController().currentDestination!!.id)
        val title = main.shown<ErrorDialogFragment>().requireView().findViewById<TextView>(R.id.text_dialog_title)
        assertEquals(main.getString(R.string.error_invalid_credentials_title), title.text.toString())
        assertFalse(AppPreferences(main).isLoggedIn())
    }
}
