package com.dallemex.dallemex.claim

import app.claim.adapters.SelectDealsViewHolder
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.claim.DealsFragment
import com.dallemex.dallemex.presentation.claim.ScannedDealDialogFragment
import com.dallemex.dallemex.presentation.claim.UnknownBarcodeDialogFragment
import com.dallemex.dallemex.presentation.claim.scanbarcode.ScanBarcodeFragment
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How a scanned code finds its deal: UPC-A's leading 0, unknown codes, scanning for one deal. */
@RunWith(RobolectricTestRunner::class)
class BarcodeMatchingTest {
    private val standIn = StandIn()
    private val steps = ClaimSteps(standIn)
    @get:Rule val rules: RuleChain = RuleChain.outerRule(standIn).around(steps)

    @Test
    fun aUpcACodeMatchesItsProductsEan13WithALeadingZero() {
        // An offer whose product carries the EAN-13 form of a UPC-A code.
        val offer = JsonParser.parseReader(File("stubs/server/seed.json").reader()).asJsonObject["deals"].asJsonArray[1].asJsonObject
        offer.addProperty("dealId", "106")
        offer.addProperty("titleText", "Cola Zero")
        offer.add("barcodes", JsonArray().apply { add("0036000291452") })
        offer.addProperty("barcodeEssential", true)
        standIn.server.putOffer(offer)
        steps.openClaim()
        steps.pickRetailerAndToday("Greenleaf Grocers")
        steps.addDeal("Cola Zero")

        steps.scanFromClaim("036000291452", BarcodeFormat.UPC_A)
        steps.screen<ScannedDealDialogFragment>()
        assertEquals(listOf("0036000291452" to 1), steps.claim.viewModel.dealsLive.value!!.single().barcodes.map { it.code to it.numberOfScans })
    }

    @Test
    fun aCodeNoDealOfTheClaimListsIsAnUnknownBarcodeKeptOnTheDealThatNeedsNone() {
        steps.openClaim()
        steps.pickRetailerAndToday("Greenleaf Grocers")
        steps.addDeal("Oat Crunch Cereal")
        steps.addDeal("Sparkling Water")

        steps.scanFromClaim("4006381333931", BarcodeFormat.EAN_13)
        steps.screen<UnknownBarcodeDialogFragment>()
        val scans = steps.claim.viewModel.dealsLive.value!!.associate { it.deal.titleText to it.barcodes.map { scan -> scan.code } }
        assertEquals(mapOf("Oat Crunch Cereal" to emptyList(), "Sparkling Water" to listOf("4006381333931")), scans)
    }

    @Test
    fun scanningForOneDealIgnoresOtherProductsCodes() {
        steps.openClaim()
        steps.pickRetailerAndToday("Greenleaf Grocers")
        steps.click(steps.main.findViewById(com.dallemex.dallemex.R.id.buttonClaimDealsList))
        val deals = steps.screen<DealsFragment>()
        val oat = deals.adapter.deals.indexOfFirst { it.deal.titleText == "Oat Crunch Cereal" }
        steps.click((steps.row(deals.binding.recyclerView, oat) as SelectDealsViewHolder).binding.infoButton)

        // The sparkling water's code is not the cereal's: the scanner stays open.
        steps.decode("5000000000024", BarcodeFormat.EAN_13)
        steps.screen<ScanBarcodeFragment>()
        steps.decode("5000000000017", BarcodeFormat.EAN_13)
        assertEquals(emptyList<ScanBarcodeFragment>(), steps.fragments().filterIsInstance<ScanBarcodeFragment>())
        assertEquals(listOf("5000000000017"), steps.screen<DealsFragment>().viewModel.scannedBarcodes.value)
    }
}
