package config

import android.util.Log
import io.gallero.sdk.util.log.Logger

/**
 * Writes to logcat. Messages below logLevel (0 debug, 1 info, 2 error) are dropped.
 */
class DefaultLogger(@JvmField val logLevel: Int) : Logger {

    override fun logThrowable(t: Throwable) {
        Log.e(TAG, t.message, t)
    }

    override fun debug(tag: String, msg: String) {
        if (logLevel <= 0) Log.d(tag, msg)
    }

    override fun info(tag: String, msg: String) {
        if (logLevel <= 1) Log.i(tag, msg)
    }

    override fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    override fun flush() {
    }

    private companion object {
        const val TAG = "GalleroSDK"
    }
}
