package app.core.results

class Success<out T>(data: T) : Result2<T>(data)
