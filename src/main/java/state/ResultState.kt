package state

import app.core.results.Result2

typealias ResultState<T> = Result2<T>
