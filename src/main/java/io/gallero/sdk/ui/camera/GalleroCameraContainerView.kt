/*
 * Hosts one camera preview view at a time and forwards zoom, focus-delay and frame-handler calls
 * to whichever one is current. Assigning cameraType tears down the previous preview views and the
 * legacy lifecycle observer, then builds the matching view, stores it in galleroCameraView and
 * inserts it beneath the other children. The open callback is wrapped so the caller's listener is
 * posted to this view's message queue, later for the legacy type, and it throws if cameraType was
 * never set.
 */
package io.gallero.sdk.ui.camera

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.util.AttributeSet
import android.widget.FrameLayout
import app.camera.CameraOpenedListener
import app.camera.FrameFilter
import io.gallero.sdk.camera.GalleroCameraView

class GalleroCameraContainerView(
    context: Context,
    attrs: AttributeSet
) : GalleroCameraWrapper(context, attrs) {
    private var legacyObserver: GalleroCameraViewLifecycleObserver? = null

    var cameraType: CameraType? = null
        @Throws(CameraAccessException::class)
        set(value) {
            // Only a real change rebuilds anything; assigning the same type again leaves the
            // current preview and observer untouched.
            if (field != value) {
                field = value
                // The old observer is detached from the shared lifecycle owner first so it does
                // not stay registered against a view that is about to be removed.
                legacyObserver?.let { customCameraLifecycleOwner.lifecycle.removeObserver(it) }
                legacyObserver = null
                var i = 0
                while (i < childCount) {
                    val child = this.getChildAt(i++) ?: throw IndexOutOfBoundsException()
                    // Only the two preview types are removed, so any other views in the container
                    // stay in place.
                    if (child is GalleroCameraXView || child is GalleroCameraView) removeView(child)
                }
                val frameLayout = when (value) {
                    CameraType.CWAC_CAMERA -> GalleroCameraView(context, null).apply {
                        customCameraLifecycleOwner.lifecycle.addObserver(
                            GalleroCameraViewLifecycleObserver(this).also { legacyObserver = it }
                        )
                    }
                    CameraType.CAMERA_X -> GalleroCameraXView(context).apply {
                        lifecycleOwner = customCameraLifecycleOwner
                    }
                    else -> {
                        // A null type clears the delegate and returns before addView, leaving no
                        // preview; forwarded calls then do nothing and the focus delay reads as 0.
                        galleroCameraView = null
                        return
                    }
                }
                galleroCameraView = frameLayout
                // Index 0 places the preview under any other children, and -1 for both sizes is
                // MATCH_PARENT, so it fills the container.
                addView(frameLayout, 0, FrameLayout.LayoutParams(-1, -1))
            } else {
                field = value
            }
        }

    override fun <T : FrameFilter> getAttachedFrameHandler(clazz: Class<T>): T? {
        return galleroCameraView?.getAttachedFrameHandler(clazz)
    }

    override fun setCameraOpenCallback(cameraOpenCallback: CameraOpenedListener) {
        super.setCameraOpenCallback(object : CameraOpenedListener {
            override fun onCameraOpened() {
                when (cameraType) {
                    // The legacy camera's open report is held back by CAMERA_OPEN_DELAY_MS, 300
                    // ms, before reaching the caller.
                    CameraType.CWAC_CAMERA -> postDelayed({ cameraOpenCallback.onCameraOpened() }, CAMERA_OPEN_DELAY_MS)
                    CameraType.CAMERA_X -> post { cameraOpenCallback.onCameraOpened() }
                    else -> throw IllegalStateException("Unknown camera type: $cameraType")
                }
            }
        })
    }

    override var delayAfterFocusCompleteMs: Long
        get() = galleroCameraView?.delayAfterFocusCompleteMs ?: 0
        set(value) {
            galleroCameraView?.delayAfterFocusCompleteMs = value
        }

    override fun setPhysicalZoom(zoomLevel: Float) {
        galleroCameraView?.setPhysicalZoom(zoomLevel)
    }

    enum class CameraType {
        CWAC_CAMERA,
        CAMERA_X
    }

    companion object {
        // Delay before reporting that the legacy camera has been opened
        @Deprecated("")
        const val CAMERA_OPEN_DELAY_MS = 300L
    }
}
