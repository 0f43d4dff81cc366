package dates

import app.device.toMillis

/**
 * Reads a deal time (seconds since the epoch in a string) as milliseconds; null when it holds no
 * number, so such deals sort before dated ones.
 */
object DateParser {
    @JvmStatic
    fun parse(time: String?): Long? = time.toMillis()
}
