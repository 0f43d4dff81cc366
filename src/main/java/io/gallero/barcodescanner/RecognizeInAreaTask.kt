/*
 * Runs one in-area NV21 recognition on the native instance pointer that runDisposing supplies. It
 * sets the engine mode for live or single-image use, remaps the area only under NEXT_GEN, then
 * calls the native area recognizer.
 */
package io.gallero.barcodescanner

import android.graphics.Rect
import android.graphics.RectF

import io.gallero.barcodescanner.model.BarcodeScannerResult

/**
 * Recognition step run by [BarcodeScanner.detectAndDecodeInArea] on the native instance.
 */
class RecognizeInAreaTask(
    private val isLive: Boolean,
    private val scanner: BarcodeScanner,
    private val areaRect: Rect,
    private val orientation: Int,
    private val height: Int,
    private val width: Int,
    private val nv21: ByteArray,
) : (Long) -> BarcodeScannerResult {
    override fun invoke(coreInstancePtr: Long): BarcodeScannerResult {
        // Live scanning and single-image decoding use different engine modes
        if (isLive) {
            scanner.applyEngineMode(coreInstancePtr)
        } else {
            scanner.applyEngineModeForDecode(
                nativeImplPtr = coreInstancePtr,
            )
        }

        // Determine internal target area depending on orientation
        val targetInternalArea = RectF(areaRect)
        // NEXT_GEN gets orientation 0, so the area is rotated by -orientation into raw frame
        // coordinates. Example: a 640x480 frame at 90 maps (x,y) to (y, 480-x), so area
        // (10,20,110,70) becomes (20,370,70,470).
        if (scanner.isNextGenEngine) {
            scanner.rotateAreaRect(orientation, height, width, targetInternalArea)
        }

        // The float bounds are truncated by toInt before crossing JNI.
        return scanner.recognizeInArea(
            coreInstancePtr = coreInstancePtr,
            nv21 = nv21,
            width = width,
            height = height,
            areaLeft = targetInternalArea.left.toInt(),
            areaTop = targetInternalArea.top.toInt(),
            areaWidth = targetInternalArea.width().toInt(),
            areaHeight = targetInternalArea.height().toInt(),
            orientation = scanner.resolveOrientation(orientation),
            isLive = isLive
        )
    }
}
