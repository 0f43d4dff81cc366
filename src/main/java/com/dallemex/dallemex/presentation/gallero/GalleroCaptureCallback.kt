/*
 * Feeds each captured camera frame into the fragment's view model, marking the screen as loading
 * before asking it to process the bytes with the frame's orientation.
 */
package com.dallemex.dallemex.presentation.gallero

import app.camera.FrameCaptureHandler
import images.ProcessImageParams
import io.gallero.sdk.camera.CaptureInfo
import app.core.results.LoadingState

/**
 * Gallero camera frame capture callback implementation.
 */
class GalleroCaptureCallback(private val fragment: GalleroFragment) : FrameCaptureHandler() {

    override fun onFrameCaptured(imageData: ByteArray, captureInfo: CaptureInfo) {
        fragment.viewModel.apply {
            // postValue queues these updates for the main thread, so they work from whatever
            // thread delivers the frame.
            resultUri.postValue(false)
            navigationState.postValue(LoadingState(null))
            processImage(
                    data = ProcessImageParams(imageData, captureInfo.imageOrientation),
                    onSuccess = ::onProcessImageSuccess,
                    onError = ::onProcessImageError
            )
        }
    }
}
