package li

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.toBitmap as drawableToBitmap

fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, maxOf(min, max))

/** Keeps a coordinate inside 0..bound. */
fun Int.clampInt(bound: Int): Int = coerceIn(0, maxOf(0, bound))

fun toBitmap(drawable: Drawable): Bitmap = drawable.drawableToBitmap()

/**
 * The scale that fits an image of the given size, turned by degrees, inside the view.
 */
fun fitScale(view: View, degrees: Float, imageSize: RectF): Float {
    val rotated = RectF(imageSize)
    Matrix().apply { setRotate(degrees) }.mapRect(rotated)
    if (rotated.width() <= 0f || rotated.height() <= 0f) return 1f
    return minOf(view.width / rotated.width(), view.height / rotated.height())
}
