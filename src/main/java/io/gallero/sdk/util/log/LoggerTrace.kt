package io.gallero.sdk.util.log

/**
 * Logs the name of the calling method at debug level, tagged with the caller's class.
 */
fun Logger.trace() {
    // Frame 0 is this function, frame 1 the method that called it.
    val caller = Throwable().stackTrace.getOrNull(1) ?: return
    debug(caller.className.substringAfterLast('.'), caller.methodName)
}
