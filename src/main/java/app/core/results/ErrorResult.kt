/*
 * Failed result; consumeError yields the error once, then null.
 */
package app.core.results

class ErrorResult(
    val error: Throwable,
) : Result2<Nothing>(null) {
    fun consumeError(): Throwable? {
        val e = if (consumed) null else error
        consumed = true
        return e
    }
}
