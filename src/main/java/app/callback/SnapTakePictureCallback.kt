package app.callback

import android.os.Handler
import app.camera.TakePictureCallback
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A take-picture callback that holds the auto-snap controller waiting on the shot; a camera view
 * releases the controller when a shot it asked for cannot be taken.
 */
interface SnapTakePictureCallback : TakePictureCallback {
    val controller: Controller

    interface Controller {
        val handler: Handler
        val takingPicture: AtomicBoolean

        fun resume()
    }
}
