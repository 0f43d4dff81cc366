package com.dallemex.dallemex.balance

import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.balance.BalanceFragment
import com.dallemex.dallemex.presentation.balance.bacs.BacsFragment
import com.dallemex.dallemex.presentation.balance.paypal.PayPalFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The server's error codes on the cash-out screens, from the program's start, logged in: each code
 * the screens know shows its own message, and any other code the unknown-error one.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentErrorsTest {
    @get:Rule
    val standIn = StandIn()

    @Before
    fun logIn() = standIn.logIn(RuntimeEnvironment.getApplication())

    private fun claimMessage(): String? {
        val main = openCashoutMethod(standIn)
        main.claimBalance(standIn)
        return main.screen<BalanceFragment>().shownMessage()
    }

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun requestWithoutAMethodShowsTheNoMethodMessage() {
        standIn.awardClaim()
        assertEquals(string(R.string.balance_payment_no_payment_method_error), claimMessage())
    }

    @Test
    fun requestWhileAPaymentIsOnItsWayShowsTheAnotherPaymentMessage() {
        standIn.awardClaim()
        standIn.setPayPal("ann.pays@example.com")
        standIn.callAs(ANN, ANN_PASSWORD, "user/requestPayment", "{}")
        assertEquals(string(R.string.balance_payment_another_payment_error), claimMessage())
    }

    @Test
    fun requestBelowTheMinimumShowsTheUnknownErrorMessage() {
        standIn.setPayPal("ann.pays@example.com")
        assertEquals(string(R.string.error_unknown_message), claimMessage())
    }

    @Test
    fun payPalAddressOfAnotherAccountShowsTheDetailsUsedMessage() {
        standIn.post("user/register", """{"email":"bob@example.com","password":"Secret456!"}""")
        standIn.setPayPal("shared@example.com", "bob@example.com", "Secret456!")
        val main = openCashoutMethod(standIn, R.id.buttonCashoutMethodPayPal)
        main.payPalForm(ANN_PASSWORD, "shared@example.com").clearButton.performClick()
        standIn.settle()
        assertEquals(string(R.string.error_payment_details_already_used_message), main.screen<PayPalFragment>().shownMessage())
    }

    @Test
    fun payPalWithAWrongPasswordShowsTheIncorrectPasswordMessage() {
        val main = openCashoutMethod(standIn, R.id.buttonCashoutMethodPayPal)
        main.payPalForm("Wrong1234", "ann.pays@example.com").clearButton.performClick()
        standIn.settle()
        assertEquals(string(R.string.error_invalid_password_message), main.screen<PayPalFragment>().shownMessage())
    }

    @Test
    fun bacsSortCodeTheServerRefusesShowsTheSortCodeMessage() {
        val main = openCashoutMethod(standIn, R.id.buttonCashoutMethodBacs)
        main.bacsForm(ANN_PASSWORD, "12 34 5", "12345678", "Ann Lee").submitButton.performClick()
        standIn.settle()
        assertEquals(string(R.string.error_invalid_sort_code_message), main.screen<BacsFragment>().shownMessage())
    }

    @Test
    fun bacsAccountNumberTheServerRefusesShowsTheAccountNumberMessage() {
        val main = openCashoutMethod(standIn, R.id.buttonCashoutMethodBacs)
        main.bacsForm(ANN_PASSWORD, "12-34-56", "1234567", "Ann Lee").submitButton.performClick()
        standIn.settle()
        assertEquals(string(R.string.error_invalid_account_number_message), main.screen<BacsFragment>().shownMessage())
    }
}
