package log

import android.hardware.Camera
import config.DefaultLogger
import io.gallero.sdk.exceptions.camera.CameraParametersException
import io.gallero.sdk.util.log.Logger

/**
 * The SDK's logger; GalleroSDKInitializer.initialize replaces it.
 */
object LoggerHolder {
    @JvmStatic
    var logger: Logger = DefaultLogger(1)

    /**
     * The largest picture size the camera supports, by area.
     */
    @JvmStatic
    @Throws(CameraParametersException::class)
    fun pictureSize(parameters: Camera.Parameters): Camera.Size =
        parameters.supportedPictureSizes?.maxByOrNull { it.width * it.height }
            ?: throw CameraParametersException("Could not get a list of camera picture sizes. Camera parameters are invalid.")
}
