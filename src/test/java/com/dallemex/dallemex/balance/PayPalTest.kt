package com.dallemex.dallemex.balance

import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.balance.cashoutmethod.CashoutMethodFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * PayPal, from the program's start, logged in: balance tab -> cash-out method -> PayPal; the form
 * saves the PayPal address with the account password and leads back to the cash-out method.
 */
@RunWith(RobolectricTestRunner::class)
class PayPalTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun payPalSavesTheAddressWithThePassword() {
        standIn.logIn(RuntimeEnvironment.getApplication())
        val main = openCashoutMethod(standIn, R.id.buttonCashoutMethodPayPal)
        main.payPalForm(ANN_PASSWORD, "ann.pays@example.com").clearButton.performClick()
        standIn.settle()
        val summary = standIn.callAs(ANN, ANN_PASSWORD, "user/summary")
        assertEquals("paypal", summary["paymentMethod"].asString)
        assertEquals("ann.pays@example.com", summary["paypalEmail"].asString)
        assertTrue(texts(main.screen<CashoutMethodFragment>().requireView()).any { "ann.pays@example.com" in it })
    }
}
