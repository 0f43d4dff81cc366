package io.gallero.sdk.ui.camera.util

import android.content.Context
import android.content.res.Configuration
import android.util.Size
import android.view.Surface
import android.view.View

/**
 * Geometry of a camera buffer shown in a view.
 */
object ScaleTypeTransform {
    /**
     * Surface.ROTATION_0..ROTATION_270 as degrees.
     */
    @JvmStatic
    fun rotationDegreesFromSurfaceRotation(rotation: Int): Int = when (rotation) {
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> 0
    }

    /**
     * Whether the device's natural orientation is portrait: the current orientation turned back by
     * the display rotation.
     */
    @JvmStatic
    fun isNaturalPortrait(context: Context, rotation: Int): Boolean {
        val portraitNow = context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        val quarterTurn = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270
        return portraitNow != quarterTurn
    }

    /**
     * Width and height scale, relative to the view, of a buffer fitted whole inside the view.
     */
    @JvmStatic
    fun getFitScaleWithBufferAspectRatio(view: View, bufferSize: Size): Pair<Float, Float> {
        val bufferRatio = bufferSize.width.toFloat() / bufferSize.height
        val viewRatio = view.measuredWidth.toFloat() / view.measuredHeight
        return if (bufferRatio > viewRatio) Pair(1f, viewRatio / bufferRatio) else Pair(bufferRatio / viewRatio, 1f)
    }

    /**
     * Width and height scale, relative to the view, of a buffer filling the view (and cropped).
     */
    @JvmStatic
    fun getFillScaleWithBufferAspectRatio(view: View, bufferSize: Size): Pair<Float, Float> {
        val bufferRatio = bufferSize.width.toFloat() / bufferSize.height
        val viewRatio = view.measuredWidth.toFloat() / view.measuredHeight
        return if (bufferRatio > viewRatio) Pair(bufferRatio / viewRatio, 1f) else Pair(1f, viewRatio / bufferRatio)
    }
}
