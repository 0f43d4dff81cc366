package com.dallemex.dallemex.balance

import android.view.View
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.balance.bacs.BacsFragment
import com.dallemex.dallemex.presentation.balance.cashoutmethod.CashoutMethodFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The cash-out method, from the program's start, logged in: balance tab -> cash-out method shows the
 * method the server keeps (a bank account, its number masked) and its row leads to the BACS form.
 */
@RunWith(RobolectricTestRunner::class)
class CashoutMethodTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun cashoutMethodShowsTheMethodAndLeadsToItsForm() {
        standIn.logIn(RuntimeEnvironment.getApplication())
        standIn.callAs(ANN, ANN_PASSWORD, "user/paymentMethod",
            """{"password":"Secret123!","sortCode":"12-34-56","accountNumber":"12345678","holderName":"Ann Lee","type":"bacs"}""")
        val main = openCashoutMethod(standIn)
        val shown = texts(main.screen<CashoutMethodFragment>().requireView())
        assertTrue(shown.toString(), shown.any { "****5678" in it })
        main.findViewById<View>(R.id.buttonCashoutMethodBacs)!!.performClick()
        standIn.settle()
        main.screen<BacsFragment>()
    }
}
