package results

import app.core.results.ErrorResult
import app.core.results.LoadingState
import app.core.results.Result2

typealias Resource<T> = Result2<T>

typealias Result<T> = Result2<T>

typealias Loading<T> = LoadingState<T>

typealias Error = ErrorResult

typealias Failure = ErrorResult
