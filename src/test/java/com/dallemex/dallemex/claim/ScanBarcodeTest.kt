package com.dallemex.dallemex.claim

import android.Manifest
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Message
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.claim.ScannedDealDialogFragment
import com.dallemex.dallemex.presentation.claim.scanbarcode.ScanBarcodeFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Scan a product barcode, from the program's start: with a deal in the claim, the scan button opens
 * the scanner; once the camera is allowed, the EAN-13 code of the deal's product is matched to the
 * deal, counted on it, and the scanned-deal sheet shows it.
 */
@RunWith(RobolectricTestRunner::class)
class ScanBarcodeTest {
    private val standIn = StandIn()
    private val steps = ClaimSteps(standIn)
    @get:Rule val rules: RuleChain = RuleChain.outerRule(standIn).around(steps)

    @Test
    fun aProductsBarcodeIsMatchedToItsDealOfTheClaim() {
        steps.openClaim()
        steps.pickRetailerAndToday("Greenleaf Grocers")
        steps.addDeal("Oat Crunch Cereal")
        steps.click(steps.main.findViewById(R.id.buttonClaimDealsScan))
        val scanner = steps.screen<ScanBarcodeFragment>()

        // The user allows the camera the scanner asks for.
        val asked = shadowOf(steps.main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        shadowOf(steps.main.application).grantPermissions(Manifest.permission.CAMERA)
        steps.main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        steps.settle()

        scanner.barcodeResult(BarcodeResult(Result("5000000000017", null, null, BarcodeFormat.EAN_13), null))
        steps.settle()
        // Back on the claim screen, the scanned-deal sheet shows the deal the code matched.
        steps.screen<ScannedDealDialogFragment>()
        val deal = steps.claim.viewModel.dealsLive.value!!.single()
        assertEquals(listOf("5000000000017" to 1), deal.barcodes.map { it.code to it.numberOfScans })
    }

    @Test
    fun theScannedDealsSheetSavesItsCountToTheClaimAndCloses() {
        steps.openClaim()
        steps.pickRetailerAndToday("Greenleaf Grocers")
        steps.addDeal("Oat Crunch Cereal")
        steps.scanFromClaim("5000000000017", BarcodeFormat.EAN_13)

        // One more on the sheet, then saved: the sheet closes and the claim's deal has the count, its scan once.
        val sheet = steps.screen<ScannedDealDialogFragment>()
        steps.click(sheet.binding.buttonAdd)
        steps.click(sheet.binding.buttonRemove)
        assertEquals(emptyList<ScannedDealDialogFragment>(), steps.fragments().filterIsInstance<ScannedDealDialogFragment>())
        val deal = steps.claim.viewModel.dealsLive.value!!.single()
        assertEquals(2 to listOf("5000000000017" to 1), deal.amount to deal.barcodes.map { it.code to it.numberOfScans })
    }

    @Test
    fun withTheCameraAlreadyAllowedTheScannerReadsTheProductsBarcode() {
        steps.openClaim()
        shadowOf(steps.main.application).grantPermissions(Manifest.permission.CAMERA)
        steps.pickRetailerAndToday("Greenleaf Grocers")
        steps.addDeal("Oat Crunch Cereal")
        val claim = steps.claim.viewModel
        steps.click(steps.main.findViewById(R.id.buttonClaimDealsScan))
        val camera = steps.screen<ScanBarcodeFragment>().binding.barcodeView.barcodeView

        // The camera's decoder hands the code it read to the scanner view, as it does on a device.
        val decoded = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(camera) as Handler
        val result = BarcodeResult(Result("5000000000017", null, null, BarcodeFormat.EAN_13), null)
        Message.obtain(decoded, com.google.zxing.client.android.R.id.zxing_decode_succeeded, result).sendToTarget()
        steps.settle()
        val deal = claim.dealsLive.value!!.single()
        assertEquals(listOf("5000000000017" to 1), deal.barcodes.map { it.code to it.numberOfScans })
        steps.screen<ScannedDealDialogFragment>()
    }
}
