package com.dallemex.dallemex.balance

import android.view.View
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The checks of the cash-out forms, from the program's start, logged in: when their save buttons
 * come on, and the field checks of the bank form.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentFormRulesTest {
    @get:Rule
    val standIn = StandIn()

    @Before
    fun logIn() = standIn.logIn(RuntimeEnvironment.getApplication())

    @Test
    fun bacsSaveWaitsForASortCodeOfSixCharactersAndEveryField() {
        val main = openCashoutMethod(standIn, R.id.buttonCashoutMethodBacs)
        assertFalse(main.bacsForm(ANN_PASSWORD, "12345", "12345678", "Ann Lee").submitButton.isEnabled)
        assertTrue(main.bacsForm(ANN_PASSWORD, "123456", "12345678", "Ann Lee").submitButton.isEnabled)
        assertFalse(main.bacsForm(ANN_PASSWORD, "123456", "12345678", "").submitButton.isEnabled)
        assertFalse(main.bacsForm("", "123456", "12345678", "Ann Lee").submitButton.isEnabled)
    }

    @Test
    fun payPalSaveWaitsForAPasswordOfSixAndTheSameAddressTwice() {
        val main = openCashoutMethod(standIn, R.id.buttonCashoutMethodPayPal)
        assertTrue(main.payPalForm("Secret", "ann.pays@example.com").clearButton.isEnabled)
        assertFalse(main.payPalForm("Secre", "ann.pays@example.com").clearButton.isEnabled)
        assertFalse(main.payPalForm(ANN_PASSWORD, "ann.pays@example.com", "ann.paid@example.com").clearButton.isEnabled)
    }

    @Test
    fun bacsFieldsAreCheckedWhenLeft() {
        val main = openCashoutMethod(standIn, R.id.buttonCashoutMethodBacs)
        val form = main.bacsForm(ANN_PASSWORD, "", "12345678", "")
        // The sort code left empty shows its error; the account number left filled in gets its tick.
        form.emailInput.requestFocus()
        form.passwordInput.requestFocus()
        assertEquals(main.getString(R.string.bacs_sort_code_error), form.confirmLayout.error)
        form.confirmInput.requestFocus()
        assertEquals(View.VISIBLE, form.showPasswordIcon.visibility)
        form.codeInput.requestFocus()
        assertEquals(main.getString(R.string.bacs_holder_name_error), form.passwordLayout.error)
    }

    @Test
    fun payPalFieldsAreCheckedWhenLeft() {
        val main = openCashoutMethod(standIn, R.id.buttonCashoutMethodPayPal)
        val form = main.payPalForm(ANN_PASSWORD, "ann.pays@example", "ann.pays@example.com")
        // A malformed address, and a repeat that differs from it, each show their error when left.
        form.filterInput.requestFocus()
        form.searchInput.requestFocus()
        assertEquals(main.getString(R.string.paypal_email_error), form.filterLayout.error)
        form.queryEdit.requestFocus()
        assertEquals(main.getString(R.string.paypal_confirmation_email_error), form.searchLayout.error)
    }
}
