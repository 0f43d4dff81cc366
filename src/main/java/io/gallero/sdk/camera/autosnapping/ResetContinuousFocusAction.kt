/*
 * Switches the camera back to continuous focus, but only while the controller runs and focus is
 * active, then clears all of the controller handler's queued work and the focus flag.
 */
package io.gallero.sdk.camera.autosnapping

import processing.BaseAutoSnappingController

internal class ResetContinuousFocusAction(
  private val controller: BaseAutoSnappingController,
) : () -> Unit {

  override fun invoke() {
    if (!controller.running.get()) {
      return
    }

    val focusActive = controller.focusActive
    if (!focusActive.get()) {
      return
    }

    controller.camera.continuousFocus()
    controller.handler.removeCallbacksAndMessages(null)

    focusActive.set(false)
  }
}
