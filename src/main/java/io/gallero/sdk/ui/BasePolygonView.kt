package io.gallero.sdk.ui

/**
 * A view that draws detected polygons over the camera preview; the camera view looks it up to fit
 * it to the preview, and auto-snapping tells it when a snap ends.
 */
interface BasePolygonView {
    fun onAutoSnappingCanceled() {}

    fun onAutoSnappingFinished() {}
}
