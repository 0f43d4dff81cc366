package resource

import app.core.results.Result2

typealias Result<T> = Result2<T>
