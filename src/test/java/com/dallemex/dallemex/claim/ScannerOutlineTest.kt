package com.dallemex.dallemex.claim

import android.graphics.Bitmap
import android.graphics.PointF
import android.hardware.Camera
import android.view.View
import androidx.navigation.fragment.findNavController
import app.camera.Frame
import app.camera.LicenseResult
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.gallero.GalleroFragment
import com.dallemex.dallemex.presentation.gallero.result.GalleroResultFragment
import app.databinding.GalleroFragmentBinding
import config.SdkConfig
import detection.ContourAutoSnap
import detection.DetectionResult2
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.ContourDetectorSettings
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.ui.PolygonView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import scannernatives.ShadowContourDetector

/**
 * The scanner screen's outline and status text for a preview frame. The licence is not set, so the
 * frame handler refuses every frame; behind that gate, the detector's result for the frame goes to
 * the handlers the screen registered, as the frame handler hands it on when the licence is valid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowContourDetector::class])
class ScannerOutlineTest {
    private val standIn = StandIn()
    private val steps = ClaimSteps(standIn)
    @get:Rule val rules: RuleChain = RuleChain.outerRule(standIn).around(steps)

    private val width = 320
    private val height = 240

    /** An NV21 preview frame: a white page at x 40..280, y 30..210 on dark ground, or plain grey. */
    private fun frame(page: Boolean) = ByteArray(width * height * 3 / 2) { i ->
        val x = i % width
        val y = i / width
        when {
            i >= width * height -> 128
            !page -> 128
            x in 40 until 280 && y in 30 until 210 -> 235
            else -> 40
        }.toByte()
    }

    /** The scanner screen, reached from the receipt screen by the action the open gate takes (users take the system camera). */
    private fun openScanner(): GalleroFragment {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        val upload = steps.openReceipt("Oat Crunch Cereal")
        // The app asks for the ML-based detector, whose model the natives' stand-in lacks; the SDK's
        // edge-based detector takes its place.
        SdkConfig.contourDetectorSettings = ContourDetectorSettings.Builder().useType(ContourDetector.Type.EDGE_BASED).build()
        upload.findNavController().navigate(R.id.action_ReceiptUploadFragment_to_galleroFragment)
        steps.settle()
        return steps.screen()
    }

    /** Hands a frame to the screen's frame handler, then its detector's result to the handlers behind the gate. */
    private fun show(scanner: GalleroFragment, bytes: ByteArray): DetectionStatus {
        val frameHandler = scanner.viewModel.frameHandler
        // The licence is not set: the frame handler runs no detection and the screen keeps its state.
        assertFalse(frameHandler.accept(Frame(bytes, width, height, 0, null, null, 0, 0)))
        steps.settle()
        assertNull(scanner.viewModel.scanState.value)
        val result = frameHandler.detector.detect(bytes, width, height)
        val outcome = LicenseResult(DetectionResult2(result.status, result.polygonF, 0, width, height, emptyList()))
        synchronized(frameHandler.handlers) { frameHandler.handlers.forEach { it.handleFrame(outcome) } }
        steps.settle()
        return result.status
    }

    @Suppress("UNCHECKED_CAST")
    private fun outline(view: PolygonView) =
        PolygonView::class.java.getDeclaredField("polygon").apply { isAccessible = true }.get(view) as List<PointF>

    @Test
    fun aFrameOfAPageGivesAnOkOutlineAndHidesTheStatusText() {
        val scanner = openScanner()
        assertEquals(DetectionStatus.OK, show(scanner, frame(page = true)))

        val corners = outline(scanner.binding.polygonView)
        val expected = listOf(PointF(0.125f, 0.125f), PointF(0.875f, 0.125f), PointF(0.875f, 0.875f), PointF(0.125f, 0.875f))
        assertEquals(4, corners.size)
        corners.zip(expected).forEach { (corner, page) ->
            assertEquals(page.x, corner.x, 0.03f)
            assertEquals(page.y, corner.y, 0.03f)
        }
        val status = (scanner.binding as GalleroFragmentBinding).textGalleroStatus
        assertEquals("", scanner.viewModel.scanState.value)
        assertEquals(View.GONE, status.visibility)
    }

    @Test
    fun aFrameWithoutAPageShowsNoOutlineAndTheNoDocumentText() {
        val scanner = openScanner()
        assertEquals(DetectionStatus.ERROR_NOTHING_DETECTED, show(scanner, frame(page = false)))

        assertEquals(emptyList<PointF>(), outline(scanner.binding.polygonView))
        val status = (scanner.binding as GalleroFragmentBinding).textGalleroStatus
        assertEquals(scanner.getString(R.string.detection_result_error_nothing_detected), status.text.toString())
        assertEquals(View.VISIBLE, status.visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFlashIconFollowsTheFlashAndTheShotsResultOpensTheResultScreen() {
        val scanner = openScanner()
        val binding = scanner.binding as GalleroFragmentBinding
        assertEquals(R.drawable.ic_flash_off_white_24dp, shadowOf(binding.flashFab.drawable).createdFromResId)
        steps.click(binding.flashFab)
        assertEquals(R.drawable.ic_flash_on_white_24dp, shadowOf(binding.flashFab.drawable).createdFromResId)

        // The shot's processed photo arrives; the screen's binding runs its next frame before the
        // move to the result screen, as on a device, where the move waits for its animation.
        val photo = File(steps.main.cacheDir, "shot.jpeg")
        Bitmap.createBitmap(64, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo.outputStream())
        scanner.viewModel.onProcessImageSuccess(photo.toURI())
        binding.executePendingBindings()
        steps.settle()
        steps.screen<GalleroResultFragment>()
    }

    @Test
    fun withAutoSnapOnInTheSettingsTheScannerSnapsByItself() {
        // Auto-snap is on in the settings until the user turns it off.
        val scanner = openScanner()
        assertTrue(synchronized(scanner.viewModel.frameHandler.handlers) { scanner.viewModel.frameHandler.handlers.any { it is ContourAutoSnap } })
    }
}
