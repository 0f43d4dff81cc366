/*
 * Holds one detection outcome: a status, the polygon as integer and float points, a score, and the
 * horizontal and vertical line sets.
 */
package io.gallero.sdk.core.contourdetector

import android.graphics.Point
import android.graphics.PointF

data class DetectionResult(
        val status: DetectionStatus,
        val polygon: List<Point>,
        val polygonF: List<PointF>,
        val detectionScore: Double,
        val horizontalLines: List<Line2D>,
        val verticalLines: List<Line2D>
)
