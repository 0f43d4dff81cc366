package com.dallemex.dallemex.claim

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.navigation.fragment.findNavController
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadFragment
import io.gallero.sap.SapManager
import io.gallero.sap.Status
import io.gallero.sdk.SdkComponentHolder
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The licence gate refusing, from the program's start: the scanner's licence is not set, so the
 * receipt screen's camera is the system camera, not the in-app scanner; the photo it takes joins
 * the receipt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReceiptCameraGateTest {
    private val standIn = StandIn()
    private val steps = ClaimSteps(standIn)
    @get:Rule val rules: RuleChain = RuleChain.outerRule(standIn).around(steps)

    @Test
    fun withTheLicenceNotSetTheReceiptCameraIsTheSystemCamera() {
        steps.openClaim()
        steps.pickRetailerAndToday("Greenleaf Grocers")
        steps.addDeal("Oat Crunch Cereal")
        steps.click(steps.claim.binding.claimHandler.mLabel)
        val upload = steps.screen<ReceiptUploadFragment>()

        // The camera button asks for the camera, which the user allows.
        steps.click(upload.binding.submitButton)
        val asked = shadowOf(steps.main).lastRequestedPermission
        shadowOf(steps.main.application).grantPermissions(Manifest.permission.CAMERA)
        steps.main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        steps.settle()

        val licence = (SdkComponentHolder.component!!.sapManagerProvider.get() as SapManager).licenseStatus
        assertEquals(Status.StatusFailureNotSet, licence.status)
        assertEquals(R.id.ReceiptUploadFragment, upload.findNavController().currentDestination!!.id)
        val camera = shadowOf(steps.main).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)

        // The camera app writes its photo where the intent says, and answers.
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        steps.main.contentResolver.openOutputStream(output)!!.use {
            Bitmap.createBitmap(64, 96, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFEEEEEE.toInt()) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(steps.main).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        repeat(10) { if (upload.viewModel.photoUriStore.value!!.isEmpty()) steps.settle(2) }
        assertEquals(1, upload.viewModel.photoUriStore.value!!.size)
    }
}
