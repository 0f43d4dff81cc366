/*
 * Camera controls a view can drive: capture, focus, flash and preview lifecycle.
 */
package io.gallero.sdk.ui

internal interface ICameraViewController {
    fun takePicture(acquireFocus: Boolean)
    fun continuousFocus()
    fun useFlash(flash: Boolean)
    fun startPreview()
    fun stopPreview()
    fun restartPreview()
}
