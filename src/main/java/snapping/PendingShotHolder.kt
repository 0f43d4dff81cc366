package snapping

import android.os.Handler
import app.camera.TakePictureCallback
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A take-picture callback that keeps a shot waiting: the camera view drops that shot when it
 * cancels pending shots.
 */
interface PendingShotHolder : TakePictureCallback {
    val shot: PendingShot
}

/**
 * A shot waiting to be taken: [handler] holds its delayed work, [pending] is true while it is
 * queued, and [onCancelled] is told when the camera view drops it.
 */
abstract class PendingShot(val handler: Handler) {

    val pending = AtomicBoolean(false)

    abstract fun onCancelled()
}
