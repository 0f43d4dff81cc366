package capture

import app.camera3.CameraHost

/**
 * One picture request: the host that receives the JPEG, whether the picture is handed to it and
 * whether the host's shutter callback is told when the shot is taken.
 */
class ShotConfig {
    @JvmField
    var host: CameraHost? = null

    @JvmField
    var processPicture: Boolean = false

    @JvmField
    var notifyCallbacks: Boolean = false
}
