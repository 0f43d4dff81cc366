package com.dallemex.dallemex.claim

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import androidx.navigation.fragment.findNavController
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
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

/**
 * The licence gate refusing, from the program's start: the scanner's licence is not set, so the
 * receipt screen's camera is the system camera, not the in-app scanner.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiptCameraGateTest {
    private val standIn = StandIn()
    private val steps = ClaimSteps(standIn)
    @get:Rule val rules: RuleChain = RuleChain.outerRule(standIn).around(steps)

    @Test
    fun withTheLicenceNotSetTheReceiptCameraIsTheSystemCamera() {
        val upload = steps.openReceipt("Oat Crunch Cereal")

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

        // The system camera is told to write its photo into the app's cache through its file provider.
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.example.shopapp.provider", output.authority)
    }
}
