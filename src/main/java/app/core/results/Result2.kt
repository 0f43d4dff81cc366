package app.core.results

/**
 * Base of the states a screen observes: data plus a flag so that one observer handles it once.
 */
abstract class Result2<out T>(val data: T?) {

    var consumed = false

    /** The data, whether or not it was handled. */
    val content: T?
        get() = data

    /** Returns the data the first time only; later calls return null. */
    fun getContentIfNotHandled(): T? {
        val d = if (consumed) null else data
        consumed = true
        return d
    }
}
