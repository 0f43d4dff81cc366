/*
 * Forwards each message string unchanged to AppLogger's info-level logi call.
 */
package app.log

import app.logging.AppLogger

object MessageLogger {
    fun log(message: String) {
        AppLogger.logi(message)
    }
}
