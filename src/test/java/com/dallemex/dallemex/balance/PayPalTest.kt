package com.dallemex.dallemex.balance

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.PaymentMethodPayPalBinding
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.balance.cashoutmethod.CashoutMethodFragment
import com.dallemex.dallemex.presentation.balance.paypal.PayPalFragment
import com.dallemex.dallemex.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * PayPal, from the program's start, logged in: balance tab -> cash-out method -> PayPal; the form
 * saves the PayPal address with the account password, and the server's error 129 shows its message.
 */
@RunWith(RobolectricTestRunner::class)
class PayPalTest {
    @get:Rule
    val standIn = StandIn()

    private fun openPayPal(): MainActivity {
        standIn.logIn(RuntimeEnvironment.getApplication())
        val main = openBalanceTab(standIn)
        main.findViewById<View>(R.id.buttonBalanceCashoutMethod)!!.performClick()
        standIn.settle()
        main.findViewById<View>(R.id.buttonCashoutMethodPayPal)!!.performClick()
        standIn.settle()
        return main
    }

    private fun save(main: MainActivity, password: String, email: String) {
        val form = DataBindingUtil.getBinding<PaymentMethodPayPalBinding>(main.screen<PayPalFragment>().requireView())!!
        form.queryEdit.setText(password)
        form.filterInput.setText(email)
        form.searchInput.setText(email)
        standIn.settle(3)
        form.clearButton.performClick()
        standIn.settle()
    }

    @Test
    fun payPalSavesTheAddressWithThePassword() {
        val main = openPayPal()
        save(main, "Secret123!", "ann.pays@example.com")
        val summary = standIn.callAs("ann@example.com", "Secret123!", "user/summary")
        assertEquals("paypal", summary["paymentMethod"].asString)
        assertEquals("ann.pays@example.com", summary["paypalEmail"].asString)
        // Back on the cash-out method screen, which shows the new method.
        assertTrue(texts(main.screen<CashoutMethodFragment>().requireView()).any { "ann.pays@example.com" in it })
    }

    @Test
    fun detailsUsedByAnotherAccountShowTheirMessage() {
        standIn.post("user/register", """{"email":"bob@example.com","password":"Secret456!"}""")
        standIn.callAs("bob@example.com", "Secret456!", "user/paymentMethod",
            """{"password":"Secret456!","email":"shared@example.com","type":"paypal"}""")
        val main = openPayPal()
        save(main, "Secret123!", "shared@example.com")
        assertEquals(
            main.getString(R.string.error_payment_details_already_used_message),
            main.screen<PayPalFragment>().shownMessage()
        )
    }
}
