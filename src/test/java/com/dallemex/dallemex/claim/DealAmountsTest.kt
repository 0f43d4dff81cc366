package com.dallemex.dallemex.claim

import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.claim.ClaimFragment
import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadFragment
import com.dallemex.domain.models.ReceiptHint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A deal's amount on one receipt, and what the claim hands on to the receipt upload. */
@RunWith(RobolectricTestRunner::class)
class DealAmountsTest {
    private val standIn = StandIn()
    private val steps = ClaimSteps(standIn)
    @get:Rule val rules: RuleChain = RuleChain.outerRule(standIn).around(steps)

    @Test
    fun theAmountStopsAtTheDealsMaximumPerReceipt() {
        steps.openClaim()
        steps.pickRetailerAndToday("Greenleaf Grocers")
        // Sparkling water may be claimed three times on one receipt.
        steps.addDeal("Sparkling Water")
        steps.click(steps.claimRow(0).binding.rootLayout)
        steps.click(steps.claimRow(0).binding.secondButton)
        steps.click(steps.claimRow(0).binding.secondButton)
        assertFalse(steps.claimRow(0).binding.secondButton.isEnabled)
        steps.click(steps.claimRow(0).binding.thirdButton)
        assertEquals(3, steps.claim.viewModel.dealsLive.value!!.single().amount)
    }

    @Test
    fun theClaimGoesOnToTheReceiptWithEachDealsAmountTheRetailerAndTheDate() {
        steps.openClaim()
        // With no deal in the claim, going on does nothing.
        steps.click(steps.claim.binding.claimHandler.mLabel)
        steps.screen<ClaimFragment>()

        steps.pickRetailerAndToday("Greenleaf Grocers")
        steps.addDeal("Oat Crunch Cereal")
        steps.addDeal("Sparkling Water")
        steps.click(steps.claimRow(1).binding.rootLayout)
        steps.click(steps.claimRow(1).binding.secondButton)
        steps.click(steps.claimRow(1).binding.thirdButton)
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date(steps.claim.viewModel.todayMillis))
        steps.click(steps.claim.binding.claimHandler.mLabel)

        val request = steps.screen<ReceiptUploadFragment>().viewModel.request
        assertEquals(mapOf(101 to 1, 102 to 2), request.dealHints)
        assertEquals(ReceiptHint(12, today), request.receiptHint)
        assertEquals(listOf(101, 102), request.barcodes.map { it.dealId })
    }
}
