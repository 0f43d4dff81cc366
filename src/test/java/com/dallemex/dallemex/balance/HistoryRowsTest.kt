package com.dallemex.dallemex.balance

import android.graphics.Color
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.BalanceTransactionItemBinding
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.balance.history.BalanceHistoryFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The history's rows as the server's activity maps onto them, from the program's start, logged in:
 * a claim still being checked shows its progress mark instead of its date; an awarded one shows its
 * date, its status and its amount in the status colour.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryRowsTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun pendingRowsShowProgressAndAwardedRowsTheirDateAndColour() {
        standIn.logIn(RuntimeEnvironment.getApplication())
        standIn.awardClaim()
        standIn.awardClaim("pending", """{"101":1}""")
        val main = openCashoutMethod(standIn, R.id.buttonCashoutMethodHistory)
        val list = findList(main.screen<BalanceHistoryFragment>().requireView())!!
        val rows = (0 until list.childCount).map { DataBindingUtil.getBinding<BalanceTransactionItemBinding>(list.getChildAt(it))!! }
        val (pending, awarded) = rows.partition { it.titleText.text == "Pending" }.let { it.first.single() to it.second.single() }
        assertEquals(View.VISIBLE, pending.icon.visibility)
        assertEquals(View.GONE, pending.subtitleText.visibility)
        assertEquals("Awarded", awarded.titleText.text)
        assertEquals(View.GONE, awarded.icon.visibility)
        assertEquals(View.VISIBLE, awarded.subtitleText.visibility)
        assertEquals(Color.parseColor("#2E7D32"), awarded.amountText.currentTextColor)
    }

}
