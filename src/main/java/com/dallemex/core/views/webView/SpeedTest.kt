/*
 * Rates connection speed for a URL from a transfer time the caller measures. The caller sets
 * startTime and endTime around a load, then calls calculateSpeed. On the IO dispatcher,
 * calculateSpeed takes the size from Content-Length, or else by reading the whole body, converts
 * it to kilobytes per second, and reports a SpeedTestResult through onResult.
 */
package com.dallemex.core.views.webView

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpeedTestManger {

    /**
     * Only endTime minus startTime is ever used, so both marks must come from the same millisecond
     * clock.
     */
    @JvmField
    var startTime: Long = 0

    @JvmField
    var endTime: Long = 0

    /**
     * Passes the time between startTime and endTime on to the speed calculation. The elapsed time
     * has no sign check. For example, start 1000 and end 1450 pass 450, and unset fields pass 0.
     */
    suspend fun calculateSpeed(
        url: String,
        poorThresholdKbps: Long,
        onResult: (result: SpeedTestResult) -> Unit
    ) = calculateSpeed(url, endTime - startTime, poorThresholdKbps, onResult)

    suspend fun calculateSpeed(
        url: String,
        elapsedMillis: Long,
        poorThresholdKbps: Long,
        onResult: (result: SpeedTestResult) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            // Any exception, such as a malformed URL, an IO error or a non-numeric Content-Length,
            // ends in DISCONNECTED instead of propagating.
            runCatching {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "HEAD"

                // Without a Content-Length header the body is read to count its bytes
                val sizeInBytes = connection.getHeaderField("Content-Length")?.toLong()
                    ?: (URL(url).openConnection() as HttpURLConnection).inputStream.use { input ->
                        val buffer = ByteArray(1024)
                        var totalBytesRead = 0L
                        do {
                            val bytesIn = input.read(buffer)
                            if (bytesIn == -1) {
                                break
                            }
                            totalBytesRead += bytesIn
                        } while (true)
                        totalBytesRead
                    }

                connection.disconnect()

                val sizeInKb = sizeInBytes / 1024.0
                val sizeInSeconds = elapsedMillis / 1000.0

                // Example: 204800 bytes is 200 KB, and over 500 ms that is 400 KB/s, so a
                // threshold of 500 gives POOR. A nonzero size over zero elapsed time gives
                // Infinity, which toLong turns into Long.MAX_VALUE.
                val dataTransferSpeedPerSecond = (sizeInKb / sizeInSeconds).toLong()

                val result = when {
                    // A negative speed arises only from a negative elapsed time or a negative
                    // Content-Length.
                    dataTransferSpeedPerSecond < 0 -> SpeedTestResult.DISCONNECTED
                    dataTransferSpeedPerSecond < poorThresholdKbps -> SpeedTestResult.POOR
                    else -> SpeedTestResult.GOOD
                }

                onResult.invoke(result)
            }.getOrElse { onResult.invoke(SpeedTestResult.DISCONNECTED) }
        }
    }
}
