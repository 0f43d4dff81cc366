package app.files

import android.graphics.PointF
import io.gallero.sdk.core.contourdetector.Line2D

/**
 * Converts between points relative to an image (0..1) and pixels of the image as displayed.
 */
class ImagePolygonHelper {
    var imageWidth: Int = 0
    var imageHeight: Int = 0

    /** Sets each corner to the matching relative polygon point in displayed pixels. */
    fun fitPolygonToCorners(polygon: List<PointF>, corners: MutableList<PointF>) {
        for (i in 0 until minOf(polygon.size, corners.size)) {
            corners[i].set(polygon[i].x * imageWidth, polygon[i].y * imageHeight)
        }
    }

    /** The relative lines in displayed pixels. */
    fun processLines(lines: List<Line2D>): List<Line2D> = lines.map { (start, end) ->
        Line2D(PointF(start.x * imageWidth, start.y * imageHeight), PointF(end.x * imageWidth, end.y * imageHeight))
    }
}
