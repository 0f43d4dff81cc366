package detection

import android.os.Build
import app.camera.CameraOutcome
import app.camera.LicenseResult
import io.gallero.sdk.camera.GalleroCameraView
import io.gallero.sdk.camera.autosnapping.ResetContinuousFocusAction
import io.gallero.sdk.core.contourdetector.DetectionStatus
import processing.BaseAutoSnappingController

/**
 * Shoots on its own once the document's outline has been OK on [STABLE_FRAMES] frames in a row
 * and the [throttle] lets the shot through. It registers itself with the frame handler it is
 * given. The shot focuses first below API 24, and the camera goes back to continuous focus
 * [FOCUS_RESET_DELAY_MS] later.
 */
class ContourAutoSnap(
    cameraView: GalleroCameraView,
    frameHandler: app.scanner.ContourDetectorFrameHandler,
) : BaseAutoSnappingController(cameraView), ContourDetectorFrameHandler {

    val throttle = Throttle()

    private var stableFrames = 0

    init {
        frameHandler.addHandler(this)
    }

    override fun handleFrame(outcome: CameraOutcome): Boolean {
        if (!running.get()) {
            return false
        }
        val ok = outcome is LicenseResult && outcome.value.status == DetectionStatus.OK
        stableFrames = if (ok) stableFrames + 1 else 0
        if (stableFrames >= STABLE_FRAMES && throttle.tryPass()) {
            stableFrames = 0
            handler.post { snap() }
        }
        return false
    }

    private fun snap() {
        if (!running.get()) {
            return
        }
        val focusFirst = Build.VERSION.SDK_INT < 24
        if (focusFirst) {
            focusActive.set(true)
            val resetFocus = ResetContinuousFocusAction(this)
            handler.postDelayed({ resetFocus() }, FOCUS_RESET_DELAY_MS)
        }
        camera.takePicture(focusFirst, true)
    }

    companion object {
        const val STABLE_FRAMES = 3
        const val FOCUS_RESET_DELAY_MS = 1000L
    }
}
