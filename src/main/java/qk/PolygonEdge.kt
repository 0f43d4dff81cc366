package qk

import android.graphics.PointF
import kotlin.math.abs
import kotlin.math.atan2

/**
 * One side of the edited polygon, from pointA to pointB; pointC is the corner before pointA and
 * pointD the corner after pointB. The lines hold the side and its two neighbours while it is
 * dragged.
 */
class PolygonEdge {
    var pointA: PointF = PointF()
    var pointB: PointF = PointF()
    var pointC: PointF = PointF()
    var pointD: PointF = PointF()
    var edgeLine: EdgeLine = EdgeLine()
    var prevLine: EdgeLine = EdgeLine()
    var nextLine: EdgeLine = EdgeLine()
    var tmpPoint: PointF = PointF()
    var isSnapped: Boolean = false
    var touchX: Float = 0f
    var touchY: Float = 0f

    /** True when the side runs more across than up and down. */
    val isHorizontal: Boolean
        get() = abs(pointB.x - pointA.x) >= abs(pointB.y - pointA.y)

    fun midpoint(): PointF = PointF((pointA.x + pointB.x) / 2f, (pointA.y + pointB.y) / 2f)

    /** Direction of the side in degrees. */
    fun angle(): Float =
        Math.toDegrees(atan2((pointB.y - pointA.y).toDouble(), (pointB.x - pointA.x).toDouble())).toFloat()
}
