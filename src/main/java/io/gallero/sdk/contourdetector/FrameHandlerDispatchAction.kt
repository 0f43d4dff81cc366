package io.gallero.sdk.contourdetector

import app.camera.CameraOutcome

import processing.FrameHandlerSet

internal class FrameHandlerDispatchAction(
  private val frameHandler: FrameHandlerSet,
  private val frame: CameraOutcome,
) : () -> Boolean {

  // Passes the frame to every registered handler; true if any of them handled it.
  override fun invoke() = synchronized(frameHandler.handlers) {
    var re = false
    // Runs under the handlers list's lock; code that changes the list must hold the same lock.
    for (handler in frameHandler.handlers) {
      // Plain or does not short-circuit, so handlers after one returning true still get the frame.
      re = re or handler.handleFrame(frame)
    }
    re
  }
}
