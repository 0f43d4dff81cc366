package app.device

/**
 * Deal times come from the server as seconds since the epoch in a string; null when the string
 * holds no number.
 */
fun String?.toMillis(): Long? = this?.trim()?.toLongOrNull()?.times(1000L)
