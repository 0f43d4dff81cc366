/*
 * Runs a whole-frame NV21 recognition on the native instance that runDisposing passes in. It sets
 * the engine mode first: the live code for live frames and the single-image code otherwise.
 * Orientation goes through resolveOrientation, so NEXT_GEN receives 0.
 */
package io.gallero.barcodescanner

import io.gallero.barcodescanner.model.BarcodeScannerResult

/**
 * Recognition step run by [BarcodeScanner.detectAndDecode] on the native instance.
 */
class RecognizeNv21Task(
    private val isLive: Boolean,
    private val scanner: BarcodeScanner,
    private val nv21: ByteArray,
    private val width: Int,
    private val height: Int,
    private val orientation: Int,
) : (Long) -> BarcodeScannerResult {
    /**
     * No area remapping is done here, unlike RecognizeInAreaTask.
     */
    override fun invoke(coreInstancePtr: Long): BarcodeScannerResult {
        // Live scanning and single-image decoding use different engine modes
        if (isLive) {
            scanner.applyEngineMode(coreInstancePtr)
        } else {
            scanner.applyEngineModeForDecode(
                nativeImplPtr = coreInstancePtr,
            )
        }

        return scanner.recognize(
            coreInstancePtr = coreInstancePtr,
            nv21 = nv21,
            width = width,
            height = height,
            orientation = scanner.resolveOrientation(orientation),
            isLive = isLive
        )
    }
}
