package com.dallemex.dallemex.account

import com.dallemex.core.ui.InfoDialogFragment
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.account.update.AccountUpdateFragment
import com.dallemex.dallemex.presentation.main.MainActivity
import app.session.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Change the e-mail, change the password and delete the account, from the program's start: the
 * account tab's item opens the form, the form is filled in and sent, the server takes the change.
 */
@RunWith(RobolectricTestRunner::class)
class AccountUpdateTest {
    @get:Rule
    val standIn = StandIn()

    private fun openForm(item: Int): Pair<MainActivity, AccountUpdateFragment> {
        val main = startLoggedIn(standIn)
        main.openTab(R.id.buttonMenuAccount)
        standIn.settle()
        main.findViewById<android.view.View>(item).performClick()
        standIn.settle()
        return main to main.shown()
    }

    private fun canLogIn(email: String, password: String) =
        standIn.post("user/login", """{"email":"$email","password":"$password"}""")!!.asJsonObject.has("sessionId")

    @Test
    fun changeEmail() {
        val (_, form) = openForm(R.id.accountMenuEmail)
        form.binding.emailInput.setText("Secret123!")
        form.binding.phoneInput.setText("ann.new@example.com")
        form.binding.nameInput.setText("ann.new@example.com")
        form.binding.saveButton.performClick()
        standIn.settle()
        assertTrue(canLogIn("ann.new@example.com", "Secret123!"))
        val shown = form.childFragmentManager.fragments.filterIsInstance<InfoDialogFragment>().single()
        assertEquals(form.getString(R.string.change_email_success_title), shown.binding.titleView.text.toString())
    }

    @Test
    fun changePassword() {
        val (_, form) = openForm(R.id.accountMenuPassword)
        form.binding.emailInput.setText("Secret123!")
        form.binding.phoneInput.setText("Better456!")
        form.binding.saveButton.performClick()
        standIn.settle()
        assertTrue(canLogIn("ann@example.com", "Better456!"))
        assertFalse(canLogIn("ann@example.com", "Secret123!"))
    }

    @Test
    fun passwordFormLabelsItsNewPasswordNotTheTypedConfirmation() {
        val (_, form) = openForm(R.id.accountMenuPassword)
        form.binding.phoneInput.setText("Better456!")
        form.binding.nameInput.setText("Better456!")
        standIn.settle()
        assertEquals(form.getString(R.string.change_password_new_password), form.binding.infoText.text.toString())
    }

    @Test
    fun deleteAccountAndClearLocalData() {
        val (main, form) = openForm(R.id.accountMenuDelete)
        form.binding.emailInput.setText("Secret123!")
        form.binding.saveButton.performClick()
        standIn.settle()
        // The screen asks first; its button sends the delete.
        form.childFragmentManager.fragments.filterIsInstance<InfoDialogFragment>().single().binding.okButton.performClick()
        standIn.settle()
        assertFalse(canLogIn("ann@example.com", "Secret123!"))
        assertFalse(AppPreferences(main).isLoggedIn())
    }
}
