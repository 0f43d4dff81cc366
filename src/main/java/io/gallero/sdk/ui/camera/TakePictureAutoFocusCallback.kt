/*
 * Continues a capture after autofocus finishes by waiting delayAfterFocusCompleteMs and then
 * calling tryTakePicture.
 */
package io.gallero.sdk.ui.camera

import io.gallero.sdk.util.log.trace

internal class TakePictureAutoFocusCallback(
    private val cameraView: GalleroCameraXView,
) : GalleroCameraXView.AutoFocusCallback {

    companion object {
        private fun tryTakePictureAfterFocus(view: GalleroCameraXView) {
            view.tryTakePicture()
        }
    }

    override fun onAutoFocusCompleted() {
        cameraView.logger.trace()
        // Posting through the view runs the retry on its UI thread; a delay of 0 still defers it
        // to a later message.
        cameraView.postDelayed({ tryTakePictureAfterFocus(cameraView) }, cameraView.delayAfterFocusCompleteMs)
    }
}
