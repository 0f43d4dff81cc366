package com.dallemex.dallemex.claim

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadFragment
import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadProgressFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Upload receipt photos and submit, from the program's start: with a deal in the claim, the user
 * goes on to the receipt, picks a photo from the gallery and submits; the photo goes up as the
 * claim's part and the claim is sent with its deal, retailer and date; the progress screen follows.
 */
@RunWith(RobolectricTestRunner::class)
class UploadReceiptTest {
    private val standIn = StandIn()
    private val steps = ClaimSteps(standIn)
    @get:Rule val rules: RuleChain = RuleChain.outerRule(standIn).around(steps)

    /** The gallery, answered with one photo. */
    private fun pickAGalleryPhoto(upload: ReceiptUploadFragment) {
        steps.click(upload.binding.emptyState.mIcon)
        val pick = shadowOf(steps.main).nextStartedActivityForResult
        val photo = File(steps.main.cacheDir, "receipt.jpeg")
        Bitmap.createBitmap(64, 96, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFEEEEEE.toInt()) }
            .compress(Bitmap.CompressFormat.JPEG, 90, photo.outputStream())
        shadowOf(steps.main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        steps.settle()
    }

    @Test
    fun aGalleryPhotoGoesUpAsThePartOfTheSubmittedClaim() {
        val upload = steps.openReceipt("Sparkling Water")

        pickAGalleryPhoto(upload)

        // Submitted: the photo goes up as the claim's only part, then the claim.
        steps.click(upload.binding.uploadButton)
        repeat(30) { if (standIn.server.records("claims").isEmpty()) steps.settle(2) }
        val claim = standIn.server.records("claims").single()
        assertEquals(1, standIn.server.records("uploads").size)
        assertEquals(1, claim["dealHints"].asJsonObject["102"].asInt)
        assertEquals(1, claim["parts"].asInt)
        assertEquals("12", claim["retailerId"].asString)
        // The progress screen shows the result in its status include.
        steps.settle()
        val done = steps.screen<ReceiptUploadProgressFragment>().binding.uploadButtonInclude
        assertEquals(View.VISIBLE, done.root.visibility)
        assertEquals(steps.main.getString(R.string.receipt_upload_success_title), done.hintView.text.toString())
    }

    @Test
    fun aDoubleTapOnUploadSendsThePhotoAndTheClaimOnce() {
        val upload = steps.openReceipt("Sparkling Water")
        pickAGalleryPhoto(upload)

        // Two quick taps on the upload button: one part goes up, one claim is sent, and it succeeds.
        upload.binding.uploadButton.performClick()
        upload.binding.uploadButton.performClick()
        repeat(30) { if (standIn.server.records("claims").isEmpty()) steps.settle(2) }
        steps.settle()
        assertEquals(listOf(1), standIn.server.records("uploads").map { it["partNumber"].asInt })
        assertEquals(1, standIn.server.records("claims").size)
        val progress = steps.screen<ReceiptUploadProgressFragment>().binding
        assertEquals(View.GONE, progress.galleryButtonInclude.root.visibility)
        assertEquals(View.VISIBLE, progress.uploadButtonInclude.root.visibility)
    }

    @Test
    fun thePhotosRemoveButtonTakesItOutOfTheReceipt() {
        val upload = steps.openReceipt("Sparkling Water")
        pickAGalleryPhoto(upload)
        assertEquals(1, upload.binding.receiptList.adapter!!.itemCount)
        steps.click(upload.binding.receiptList.getChildAt(0).findViewById(R.id.buttonReceiptPhotoRemove))
        assertEquals(0, upload.binding.receiptList.adapter!!.itemCount)
        assertFalse(upload.binding.uploadButton.isEnabled)
    }

    @Test
    fun withNoPhotoYetNothingCanBeSubmittedAndTheCameraButtonIsThere() {
        val upload = steps.openReceipt("Sparkling Water")

        // No photo yet: the submit button is off and the floating camera button is there.
        assertFalse(upload.binding.uploadButton.isEnabled)
        val camera = upload.binding.submitButton
        assertTrue(camera.visibility == View.VISIBLE && camera.isEnabled)
    }
}
