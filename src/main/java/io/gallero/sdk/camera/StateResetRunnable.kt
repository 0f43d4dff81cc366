/*
 * When run, starts shooting if the camera view still waits to shoot; otherwise sets it idle and
 * cancels pending shots.
 */
package io.gallero.sdk.camera

import io.gallero.sdk.camera.GalleroCameraView.State.IDLE
import io.gallero.sdk.camera.GalleroCameraView.State.PENDING_SHOOT

internal class StateResetRunnable(
  private val view: GalleroCameraView,
) : Runnable {

  override fun run() {
    if (view.state === PENDING_SHOOT) {
      view.startShooting()
    } else {
      view.state = IDLE
      view.cancelPendingShots()
    }
  }
}
