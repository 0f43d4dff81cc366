package detection

import app.camera.CameraOutcome

/**
 * Receives the outcome of each contour detection: a LicenseResult holding a DetectionResult2, or a
 * LicenseErrorResult. Returns whether it handled the outcome.
 */
fun interface ContourDetectorFrameHandler {
    fun handleFrame(outcome: CameraOutcome): Boolean
}
