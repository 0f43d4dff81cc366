package com.dallemex.dallemex.claim

import androidx.recyclerview.widget.RecyclerView
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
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
}
