package com.dallemex.dallemex.balance

import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.balance.BalanceFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The balance tab, from the program's start, logged in: it shows the account summary the server keeps. */
@RunWith(RobolectricTestRunner::class)
class BalanceTabTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun balanceTabShowsTheAccountSummary() {
        standIn.logIn(RuntimeEnvironment.getApplication())
        standIn.awardClaim()
        val main = openBalanceTab(standIn)
        val shown = texts(main.screen<BalanceFragment>().requireView())
        assertTrue(shown.toString(), "5.00" in shown)
        assertTrue(shown.toString(), "Request £5.00" in shown)
    }
}
