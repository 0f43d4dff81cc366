package polygon

import android.graphics.PointF

/**
 * Maps normalised polygon points, given in the orientation of the camera frame, onto the pixel
 * area of a view: the frame is turned by orientation degrees clockwise, then scaled to width and
 * height and shifted by the offsets.
 */
class PolygonImageSize {
    @JvmField
    var offsetX: Int = 0
    @JvmField
    var offsetY: Int = 0
    @JvmField
    var width: Int = 0
    @JvmField
    var height: Int = 0

    private var orientation: Int = 0

    /**
     * Degrees the frame is turned clockwise for display: 0, 90, 180 or 270.
     */
    fun setOrientation(orientation: Int) {
        this.orientation = ((orientation % 360) + 360) % 360
    }

    /**
     * Writes the mapped points as x,y pairs into out; points beyond out's size are dropped.
     */
    fun setPoints(points: List<PointF>, out: FloatArray) {
        for (i in points.indices) {
            if (2 * i + 1 >= out.size) break
            val p = points[i]
            val x: Float
            val y: Float
            when (orientation) {
                90 -> { x = 1f - p.y; y = p.x }
                180 -> { x = 1f - p.x; y = 1f - p.y }
                270 -> { x = p.y; y = 1f - p.x }
                else -> { x = p.x; y = p.y }
            }
            out[2 * i] = offsetX + x * width
            out[2 * i + 1] = offsetY + y * height
        }
    }
}
