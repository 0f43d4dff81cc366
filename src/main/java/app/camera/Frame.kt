/*
 * Holds one preview frame's bytes together with its size, orientation, finder and visible
 * rectangles and finder thresholds in pixels, with equality, hashing and text written out by hand.
 */
package app.camera

import android.graphics.Rect
import android.graphics.RectF

class Frame(
    val frame: ByteArray,
    val width: Int,
    val height: Int,
    val frameOrientation: Int,
    val finderRect: Rect?,
    val visibleRect: RectF?,
    val finderInnerThresholdPx: Int,
    val finderOuterThresholdPx: Int
) {

    /**
     * Only the byte array's length is compared, not its contents, so two frames of the same size
     * with different pixels are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Frame

        if (frame.size != other.frame.size) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (frameOrientation != other.frameOrientation) return false
        if (finderRect != other.finderRect) return false
        if (visibleRect != other.visibleRect) return false
        if (finderInnerThresholdPx != other.finderInnerThresholdPx) return false
        if (finderOuterThresholdPx != other.finderOuterThresholdPx) return false

        return true
    }

    /**
     * Starts from the array size, as equals does, so equal frames get equal hashes.
     */
    override fun hashCode(): Int {
        var result = frame.size
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + frameOrientation
        result = 31 * result + (finderRect?.hashCode() ?: 0)
        result = 31 * result + (visibleRect?.hashCode() ?: 0)
        result = 31 * result + finderInnerThresholdPx
        result = 31 * result + finderOuterThresholdPx
        return result
    }

    override fun toString(): String {
        // contentToString prints every byte, so a full preview frame gives a very long string.
        val frameData = frame.contentToString()
        return "Frame(frame=$frameData, width=$width, height=$height, frameOrientation=$frameOrientation, finderRect=$finderRect, visibleRect=$visibleRect, finderInnerThresholdPx=$finderInnerThresholdPx, finderOuterThresholdPx=$finderOuterThresholdPx)"
    }
}
