package com.dallemex.dallemex.balance

import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.balance.history.BalanceHistoryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * History, from the program's start, logged in: balance tab -> cash-out method -> history lists the
 * account's transactions (here one approved receipt).
 */
@RunWith(RobolectricTestRunner::class)
class BalanceHistoryTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun historyListsTheTransactions() {
        standIn.logIn(RuntimeEnvironment.getApplication())
        standIn.awardClaim()
        val main = openCashoutMethod(standIn, R.id.buttonCashoutMethodHistory)
        val list = findList(main.screen<BalanceHistoryFragment>().requireView())!!
        assertEquals(1, list.adapter!!.itemCount)
        val row = texts(list.getChildAt(0))
        assertTrue(row.toString(), "Greenleaf Grocers" in row && "£5.00" in row)
    }
}
