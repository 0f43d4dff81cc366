package app.core.results

typealias ResultState<T> = Result2<T>

typealias LoadingStateType = Result2<*>
