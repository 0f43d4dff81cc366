package detection

import android.graphics.PointF
import io.gallero.sdk.AspectRatio
import io.gallero.sdk.core.contourdetector.DetectionStatus

/**
 * The contour found on one preview frame: status, the normalised polygon, and the frame it was
 * found on.
 */
data class DetectionResult2(
    val status: DetectionStatus,
    val polygon: List<PointF>,
    val frameOrientation: Int,
    val frameWidth: Int,
    val frameHeight: Int,
    val requiredAspectRatios: List<AspectRatio>?
)
