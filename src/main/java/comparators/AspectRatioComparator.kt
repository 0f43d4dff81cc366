package comparators

import android.hardware.Camera

/**
 * Orders camera sizes by how far their aspect ratio (width / height) is from [aspectRatio],
 * closest first.
 */
class AspectRatioComparator(private val aspectRatio: Double) : Comparator<Camera.Size> {
    override fun compare(a: Camera.Size, b: Camera.Size): Int =
        Math.abs(a.width.toDouble() / a.height - aspectRatio).compareTo(Math.abs(b.width.toDouble() / b.height - aspectRatio))
}
