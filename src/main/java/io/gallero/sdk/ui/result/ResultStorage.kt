package io.gallero.sdk.ui.result

/**
 * Keeps results of one type by id, so a result screen can read what a recognizer produced.
 */
interface ResultStorage<T> {

    fun getAcceptedType(): Class<T>

    fun getResult(resultId: String): T?

    fun putResult(resultId: String, result: T)

    fun removeResult(resultId: String)

    fun clear()
}
