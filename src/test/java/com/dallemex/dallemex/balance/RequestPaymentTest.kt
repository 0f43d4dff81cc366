package com.dallemex.dallemex.balance

import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.balance.BalanceFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Request payment, from the program's start, logged in with £5.00 and a PayPal address: balance
 * tab -> cash-out method -> the claim-balance button asks the server to pay the balance out, and
 * the balance screen says the request is in.
 */
@RunWith(RobolectricTestRunner::class)
class RequestPaymentTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun claimButtonRequestsThePayment() {
        standIn.logIn(RuntimeEnvironment.getApplication())
        standIn.awardClaim()
        standIn.setPayPal("ann.pays@example.com")
        val main = openCashoutMethod(standIn)
        main.claimBalance(standIn)
        val payment = standIn.server.records("payments").single()
        assertEquals(500, payment["amountPence"].asInt)
        assertEquals("ann.pays@example.com", payment["to"].asString)
        assertEquals(main.getString(R.string.balance_payment_come_back_later_alert), main.screen<BalanceFragment>().shownMessage())
    }
}
