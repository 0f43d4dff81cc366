/*
 * Implements BlurEstimator by forwarding every call unchanged to one NativeBlurEstimator held per
 * instance, so each input form (NV21 bytes, BGR bytes, a Bitmap or JPEG bytes) reaches the same
 * native object and its Float result is returned as is.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap

class DefaultBlurEstimator : BlurEstimator {
    private var estimator = NativeBlurEstimator()

    override fun estimate(nv21: ByteArray, width: Int, height: Int, orientation: Int): Float {
        return estimator.estimate(nv21, width, height, orientation)
    }

    override fun estimateInBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): Float {
        return estimator.estimateInBGR(bgr, width, height, orientation)
    }

    override fun estimateInBitmap(bitmap: Bitmap, orientation: Int): Float {
        return estimator.estimateInBitmap(bitmap, orientation)
    }

    override fun estimateInJPEG(jpeg: ByteArray, width: Int, height: Int, orientation: Int): Float {
        return estimator.estimateInJPEG(jpeg, width, height, orientation)
    }
}
