package app.core.results

/** Loading, optionally with the previous data and a message. */
class LoadingState<out T>(data: T? = null, val msg: String? = null) : Result2<T>(data)
