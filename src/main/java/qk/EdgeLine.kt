package qk

import android.graphics.PointF
import kotlin.math.abs
import kotlin.math.hypot

/**
 * The infinite line through two points, as a*x + b*y = c.
 */
class EdgeLine {
    private var a = 0.0
    private var b = 0.0
    private var c = 0.0

    fun setPoints(start: PointF, end: PointF) {
        a = (end.y - start.y).toDouble()
        b = (start.x - end.x).toDouble()
        c = a * start.x + b * start.y
    }

    /** Distance from the point to this line; infinite when the line is undefined. */
    fun distanceTo(point: PointF): Double {
        val norm = hypot(a, b)
        if (norm == 0.0) return Double.MAX_VALUE
        return abs(a * point.x + b * point.y - c) / norm
    }

    /** Where the two lines cross; NaN coordinates when they are parallel. */
    fun intersectWith(other: EdgeLine): PointF {
        val det = a * other.b - other.a * b
        if (det == 0.0) return PointF(Float.NaN, Float.NaN)
        return PointF(
            ((c * other.b - other.c * b) / det).toFloat(),
            ((a * other.c - other.a * c) / det).toFloat()
        )
    }
}
