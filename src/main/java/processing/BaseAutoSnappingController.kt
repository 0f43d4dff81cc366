package processing

import android.os.Handler
import android.os.Looper
import io.gallero.sdk.camera.GalleroCameraView
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base of the controllers that shoot on their own. While [running], a controller may ask
 * [camera] for a picture; [focusActive] is set while a shot's focus pass holds the camera off
 * continuous focus, and [handler] runs the controller's delayed work on the main thread.
 */
abstract class BaseAutoSnappingController(val camera: GalleroCameraView) {

    val running = AtomicBoolean(true)

    val focusActive = AtomicBoolean(false)

    val handler = Handler(Looper.getMainLooper())

    /**
     * Stops shooting and drops the delayed work.
     */
    open fun stop() {
        running.set(false)
        handler.removeCallbacksAndMessages(null)
    }
}
