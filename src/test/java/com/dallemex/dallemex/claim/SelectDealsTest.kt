package com.dallemex.dallemex.claim

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.claim.adapters.DealsBindingHolder
import app.claim.adapters.DealsSpacerViewHolder
import app.claim.adapters.SelectDealsViewHolder
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.claim.DealsFragment
import com.dallemex.dallemex.presentation.claim.RemoveDealDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Select deals, from the program's start: the claim button opens the claim screen; the user picks
 * a retailer and today's date, adds a deal from the deals list, raises its amount, and takes it
 * out again through the remove-deal dialog.
 */
@RunWith(RobolectricTestRunner::class)
class SelectDealsTest {
    private val standIn = StandIn()
    private val steps = ClaimSteps(standIn)
    @get:Rule val rules: RuleChain = RuleChain.outerRule(standIn).around(steps)

    @Test
    fun aDealJoinsTheClaimWithItsAmountAndLeavesThroughTheRemoveDialog() {
        steps.openClaim()
        // The screen lists the server's retailers as it opens.
        assertTrue(steps.main.findViewById<RecyclerView>(R.id.rvClaimRetailer).childCount > 0)
        steps.pickRetailerAndToday("Greenleaf Grocers")
        steps.addDeal("Oat Crunch Cereal")
        val viewModel = steps.claim.viewModel

        // The deal's row opens for its amount: one more, then saved.
        steps.click(steps.claimRow(0).binding.rootLayout)
        steps.click(steps.claimRow(0).binding.secondButton)
        steps.click(steps.claimRow(0).binding.thirdButton)
        assertEquals(listOf("Oat Crunch Cereal" to 2), viewModel.dealsLive.value!!.map { it.deal.titleText to it.amount })

        // Opened again, its amount goes down to one and then asks to remove the deal.
        steps.click(steps.claimRow(0).binding.rootLayout)
        steps.click(steps.claimRow(0).binding.firstButton)
        steps.click(steps.claimRow(0).binding.firstButton)
        steps.click(steps.screen<RemoveDealDialogFragment>().binding.positiveButton)
        assertTrue(viewModel.dealsLive.value!!.isEmpty())
    }

    @Test
    fun removingADealClosesTheDialogAndTheClaimShowsTheRest() {
        steps.openClaim()
        steps.pickRetailerAndToday("Greenleaf Grocers")
        steps.addDeal("Oat Crunch Cereal")
        steps.addDeal("Sparkling Water")

        // The first deal's amount goes below one: the remove dialog, whose remove button closes it.
        steps.click(steps.claimRow(0).binding.rootLayout)
        steps.click(steps.claimRow(0).binding.firstButton)
        steps.click(steps.screen<RemoveDealDialogFragment>().binding.positiveButton)
        assertEquals(emptyList<RemoveDealDialogFragment>(), steps.fragments().filterIsInstance<RemoveDealDialogFragment>())
        assertEquals(listOf("Sparkling Water"), steps.claim.viewModel.dealsLive.value!!.map { it.deal.titleText })
        assertEquals(1, steps.main.findViewById<RecyclerView>(R.id.rvClaimDeals).adapter!!.itemCount)
    }

    @Test
    fun aPickedRetailerAndDateShowAsPickedWithChange() {
        steps.openClaim()
        steps.pickRetailerAndToday("Greenleaf Grocers")
        // Each list keeps the picked row alone, checked and with "Change".
        assertEquals(listOf("Greenleaf Grocers" to true), claimRows(R.id.rvClaimRetailer))
        assertEquals(listOf("Today" to true), claimRows(R.id.rvClaimDate))
    }

    @Test
    fun chooseDealsNamesEachDealWithItsCashBackAndNoAmountControls() {
        val deals = openChooseDeals()
        assertEquals(deals.adapter.deals.map { listOf(it.deal.titleText, it.deal.cashback) }, dealRows(deals))
    }

    @Test
    fun aSelectedDealShowsItsAmountAndControlsBeforeDone() {
        val deals = openChooseDeals()
        val picked = deals.adapter.deals.indexOfFirst { it.deal.titleText == "Oat Crunch Cereal" }
        steps.click((steps.row(deals.binding.recyclerView, picked) as SelectDealsViewHolder).binding.selectButton)
        val rows = dealRows(deals)
        assertEquals(listOf("Oat Crunch Cereal", "£1.00", "-", "1 of 2", "+"), rows[picked])
        assertTrue(rows.filterIndexed { i, _ -> i != picked }.all { it.size == 2 })
    }

    private fun openChooseDeals(): DealsFragment {
        steps.openClaim()
        steps.pickRetailerAndToday("Greenleaf Grocers")
        steps.click(steps.main.findViewById(R.id.buttonClaimDealsList))
        return steps.screen()
    }

    /** The texts each row of Choose deals shows: title, cash back, and the amount controls where shown. */
    private fun dealRows(deals: DealsFragment) = (0 until deals.adapter.itemCount).map { i ->
        // A row the list lays out here draws its bindings on the next frame.
        val row = (steps.row(deals.binding.recyclerView, i) as SelectDealsViewHolder).binding.apply { executePendingBindings() }
        listOf(row.titleText, row.priceText, row.decreaseButton, row.amountText, row.increaseButton)
            .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
    }

    /** Each row of the claim screen's list [id]: its name, and whether it shows as picked ("Change" shown). */
    private fun claimRows(id: Int) = steps.main.findViewById<RecyclerView>(id).let { list ->
        (0 until list.adapter!!.itemCount).map { i ->
            val binding = when (val holder = steps.row(list, i)) {
                is DealsSpacerViewHolder -> holder.binding
                else -> (holder as DealsBindingHolder).binding
            }
            binding.subtitle.text.toString() to (binding.title.visibility == View.VISIBLE)
        }
    }
}
