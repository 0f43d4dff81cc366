/*
 * Runnable that carries out one of several camera-view actions on the owner view, chosen by an
 * action code. The codes cover the open callback, hiding the focus paint, a tap-to-focus request,
 * continuous focus, the optical and absolute zoom variants, and hiding the focus indicator. The
 * focus branch is the involved one. It checks a 3-second freeze window, arms a reset runnable,
 * marks the view as focusing, and switches the focus mode to auto. It then pushes focus areas and
 * parameters and posts an AutoFocusTask.
 */
package app.camera

import android.hardware.Camera
import app.camera3.AutoFocusTask
import app.camera3.CameraView

class CameraViewTask(val owner: FocusableCameraView, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            3 -> owner.cameraOpenCallback.onCameraOpened()
            1 -> {
                val paint = owner.focusPaint
                // Fading is skipped when the paint colour is -1; otherwise alpha 0 hides it until
                // redrawn.
                if (paint.color != -1) {
                    paint.alpha = 0
                    owner.invalidate()
                }
            }
            2 -> {
                val logger = owner.logger
                val time = System.currentTimeMillis()
                // Frozen within 3000 ms of the last focus: lastFocusTime 1000 and now 3500 give
                // 2500 < 3000, so frozen.
                val focusFrozen = time - owner.lastFocusTime < 3000L
                if (!focusFrozen) {
                    logger.flush()
                }
                // Frozen, unsupported or already-running focus reports completion at once instead
                // of starting a new attempt.
                if (focusFrozen ||
                    !owner.autoFocusSupported || owner.focusing
                ) {
                    owner.autofocusCallback.onAutoFocusCompleted()
                } else {
                    // Give up on the focus attempt if it does not finish in time
                    val handler = owner.handler
                    // Removing first leaves at most one pending reset, restarting the 5-second
                    // timeout on each attempt.
                    handler.removeCallbacks(owner.resetFocusRunnable)
                    handler.postDelayed(owner.resetFocusRunnable, 5000L)
                    // Set before the parameter work, so a repeated request during this attempt
                    // takes the immediate-completion branch above.
                    owner.focusing = true
                    try {
                        val params = owner.getCameraParameters()
                        if (params != null) {
                            val currentFocusMode = params.focusMode ?: ""
                            val availableFocusModes = params.supportedFocusModes ?: emptyList<String>()
                            // Auto mode is applied only when the camera lists it and it is not
                            // already active.
                            if (availableFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO) && currentFocusMode != Camera.Parameters.FOCUS_MODE_AUTO) {
                                params.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                            }
                        }
                        owner.setFocusAndMeteringAreas(params)
                        owner.setCameraParameters(params)
                        // The autofocus run itself is posted to the shared CameraView handler
                        // rather than run inline.
                        CameraView.handler.post(AutoFocusTask(owner, 0))
                    } catch (ex: RuntimeException) {
                        // On failure focusing stays true and the posted reset runnable remains the
                        // only thing that clears the attempt.
                        logger.logThrowable(ex)
                    }
                }
            }
            0 -> owner.setContinuousFocusMode()
            4 -> owner.runOpticalZoom()
            5 -> owner.runAbsoluteZoom()
            else -> owner.showFocusIndicator(false)
        }
    }
}
