package result

import app.core.results.ErrorResult
import app.core.results.Result2

typealias Resource<T> = Result2<T>

typealias OnError = ErrorResult
