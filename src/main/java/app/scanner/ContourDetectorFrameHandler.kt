package app.scanner

import android.content.Context
import android.graphics.RectF
import app.camera.CameraOutcome
import app.camera.Frame
import app.camera.LicenseErrorResult
import app.camera.LicenseResult
import detection.DetectionResult2
import io.gallero.sap.SdkFeature
import io.gallero.sdk.AspectRatio
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.contourdetector.FrameHandlerDispatchAction
import io.gallero.sdk.core.contourdetector.ContourDetector
import processing.FrameHandlerSet
import sap.SapManagerHolder

/**
 * Runs the contour detector on each preview frame, inside the finder when there is one, and hands
 * the outcome to every registered handler. Without a valid licence no detection runs and the
 * handlers get a LicenseErrorResult.
 */
class ContourDetectorFrameHandler(context: Context, val detector: ContourDetector) : FrameHandlerSet() {

    @Volatile
    var requiredAspectRatios: List<AspectRatio> = emptyList()
        set(value) {
            field = value
            detector.setRequiredAspectRatios(value)
        }

    override fun accept(frameEvent: Frame): Boolean {
        val sapManager = SapManagerHolder.getSapManager()
        val outcome: CameraOutcome = if (sapManager.checkLicenseStatusSilently(SdkFeature.NoSdkFeature)) {
            val finder = frameEvent.finderRect
            detector.setRectOfInterest(
                if (finder == null) RectF(0f, 0f, 1f, 1f)
                else RectF(
                    finder.left.toFloat() / frameEvent.width, finder.top.toFloat() / frameEvent.height,
                    finder.right.toFloat() / frameEvent.width, finder.bottom.toFloat() / frameEvent.height
                )
            )
            val result = detector.detect(frameEvent.frame, frameEvent.width, frameEvent.height)
            LicenseResult(
                DetectionResult2(
                    result.status, result.polygonF, frameEvent.frameOrientation,
                    frameEvent.width, frameEvent.height, requiredAspectRatios
                )
            )
        } else {
            LicenseErrorResult(SdkLicenseError(sapManager.licenseStatus.message ?: "License is not valid"))
        }
        return FrameHandlerDispatchAction(this, outcome)()
    }
}
