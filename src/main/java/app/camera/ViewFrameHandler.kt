package app.camera

import android.graphics.Rect
import android.view.View
import app.wrapper.holder.MultiTypeHolder
import androidx.camera.core.impl.m_2
import io.gallero.sdk.camera.GalleroCameraView

class ViewFrameHandler(val view: GalleroCameraView) : FrameListener {

    override fun onPreviewFrame(
        image: ByteArray,
        orientation: Int,
        finderRect: List<*>,
        capturedAutomatically: Boolean
    ) {
        // The frame arguments are ignored; only whether the view's callback is set decides if work
        // is posted.
        val callback = view.k
        if (callback != null) {
            val target: View = (callback as MultiTypeHolder).value as GalleroCameraView
            target.post(m_2(target, 23))
        }
    }
}
