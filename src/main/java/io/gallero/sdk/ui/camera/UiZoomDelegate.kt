package io.gallero.sdk.ui.camera

/**
 * A view that follows the zoom level a finder overlay shows.
 */
interface UiZoomDelegate {
    fun setUiZoomLevel(zoomLevel: Float)
}
