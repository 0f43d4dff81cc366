package com.dallemex.dallemex.account

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.session.AppPreferences
import com.dallemex.core.ui.InfoDialogFragment
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.account.menu.AccountMenuFragment
import com.dallemex.dallemex.presentation.account.redeem.RedeemCodeFragment
import com.dallemex.dallemex.presentation.account.update.AccountUpdateFragment
import com.dallemex.dallemex.presentation.auth.AuthBottomSheetDialogFragment
import com.dallemex.dallemex.presentation.main.MainActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The rules the account jobs rest on: the menu's entries by session and summary, the update
 * forms' save-button checks, the server's error codes on the forms, and the redeem form's checks.
 */
@RunWith(RobolectricTestRunner::class)
class AccountFormChecksTest {
    @get:Rule
    val standIn = StandIn()

    private fun openItem(main: MainActivity, item: Int) {
        main.openTab(R.id.buttonMenuAccount)
        standIn.settle()
        main.findViewById<View>(item).performClick()
        standIn.settle()
    }

    private fun dialogTitle(fragment: androidx.fragment.app.Fragment) =
        fragment.childFragmentManager.fragments.filterIsInstance<InfoDialogFragment>().last().binding.titleView.text.toString()

    @Test
    fun withoutTheSummaryTheRetailerEntriesStayHidden() {
        val main = startLoggedIn(standIn)
        standIn.server.failNext("user/summary", 0)
        main.openTab(R.id.buttonMenuAccount)
        standIn.settle()
        val menu = main.shown<AccountMenuFragment>().binding
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(menu.menuItem4, menu.menuItem5, menu.menuItem6).map { it.root.visibility })
    }

    @Test
    fun loggedOutTheMenuOffersLogInInsteadOfTheAccountsItems() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        standIn.settle()
        main.openTab(R.id.buttonMenuAccount)
        standIn.settle()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.accountMenuLogIn).visibility)
        for (item in listOf(R.id.accountMenuEmail, R.id.accountMenuPassword, R.id.accountMenuDelete, R.id.accountMenuLogOut)) {
            assertEquals(View.GONE, main.findViewById<View>(item).visibility)
        }
        main.findViewById<View>(R.id.accountMenuLogIn).performClick()
        standIn.settle()
        main.shown<AuthBottomSheetDialogFragment>()
    }

    @Test
    fun emailFormSavesOnlyAValidMatchingAddressWithThePassword() {
        val main = startLoggedIn(standIn)
        openItem(main, R.id.accountMenuEmail)
        val form = main.shown<AccountUpdateFragment>().binding
        form.phoneInput.setText("ann.new@example.com")
        form.nameInput.setText("ann.new@example.com")
        frame()
        assertFalse("no password", form.saveButton.isEnabled)
        form.emailInput.setText("Secret123!")
        form.nameInput.setText("ann.other@example.com")
        frame()
        assertFalse("confirmation differs", form.saveButton.isEnabled)
        form.phoneInput.setText("ann.new@")
        form.nameInput.setText("ann.new@")
        frame()
        assertFalse("not an address", form.saveButton.isEnabled)
        form.phoneInput.setText("ann.new@example.com")
        form.nameInput.setText("ann.new@example.com")
        frame()
        assertTrue(form.saveButton.isEnabled)
    }

    @Test
    fun passwordFormRefusesAShortPasswordOrTheEmailAddress() {
        val main = startLoggedIn(standIn)
        openItem(main, R.id.accountMenuPassword)
        val form = main.shown<AccountUpdateFragment>().binding
        form.emailInput.setText("Secret123!")
        form.phoneInput.setText("abc12")
        frame()
        assertFalse("too short", form.saveButton.isEnabled)
        form.phoneInput.setText("ann@example.com")
        frame()
        assertFalse("the e-mail address", form.saveButton.isEnabled)
        form.phoneInput.setText("abc123")
        form.nameInput.setText("abc124")
        frame()
        assertFalse("confirmation differs", form.saveButton.isEnabled)
        form.nameInput.setText("abc123")
        frame()
        assertTrue(form.saveButton.isEnabled)
    }

    @Test
    fun updateErrorCodesShowTheirDialogs() {
        standIn.post("user/register", """{"email":"bob@example.com","password":"Secret123!"}""")
        val main = startLoggedIn(standIn)
        openItem(main, R.id.accountMenuEmail)
        val screen = main.shown<AccountUpdateFragment>()
        val form = screen.binding
        form.emailInput.setText("Wrong999!")
        form.phoneInput.setText("ann.new@example.com")
        form.nameInput.setText("ann.new@example.com")
        form.saveButton.performClick()
        standIn.settle()
        assertEquals(main.getString(R.string.change_email_invalid_credentials_error_title), dialogTitle(screen))
        form.emailInput.setText("Secret123!")
        form.phoneInput.setText("bob@example.com")
        form.nameInput.setText("bob@example.com")
        form.saveButton.performClick()
        standIn.settle()
        assertEquals(main.getString(R.string.change_email_already_exists_error_title), dialogTitle(screen))
    }

    @Test
    fun deleteWithAWrongPasswordKeepsTheAccountAndClearsThePassword() {
        val main = startLoggedIn(standIn)
        openItem(main, R.id.accountMenuDelete)
        val screen = main.shown<AccountUpdateFragment>()
        screen.binding.emailInput.setText("Wrong999!")
        screen.binding.saveButton.performClick()
        standIn.settle()
        screen.childFragmentManager.fragments.filterIsInstance<InfoDialogFragment>().single().binding.okButton.performClick()
        standIn.settle()
        assertEquals(main.getString(R.string.change_email_invalid_credentials_error_title), dialogTitle(screen))
        assertTrue(AppPreferences(main).isLoggedIn())
        frame()
        assertEquals("", screen.binding.emailInput.text.toString())
        assertFalse(screen.binding.saveButton.isEnabled)
    }

    @Test
    fun redeemRefusesAnEmptyCodeAndShowsAnUnknownCodesError() {
        val main = startLoggedIn(standIn)
        openItem(main, R.id.accountMenuRedeemCode)
        val screen = main.shown<RedeemCodeFragment>()
        val code = main.findViewById<EditText>(R.id.textInputRedeemCode)
        // Done on an empty field: the form's check refuses it, nothing is sent.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)
        standIn.settle()
        frame()
        assertEquals(main.getString(R.string.enter_code_validation_error), main.findViewById<TextInputLayout>(R.id.textInputLayoutRedeemCode).error)
        assertFalse(main.findViewById<View>(R.id.buttonRedeemCode).isEnabled)
        // An unknown code (126) has its own dialog, and no "redeemed" toast.
        code.setText("NOSUCHCODE")
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)
        standIn.settle()
        assertEquals(main.getString(R.string.enter_code_not_exist_error_title), dialogTitle(screen))
        assertTrue(standIn.server.records("redemptions").isEmpty())
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
