package log

import config.DefaultLogger
import io.gallero.sdk.util.log.Logger

/**
 * The SDK's logger; GalleroSDKInitializer.initialize replaces it.
 */
object LoggerHolder {
    @JvmStatic
    var logger: Logger = DefaultLogger(1)
}
