package errors

import androidx.lifecycle.MutableLiveData
import app.core.results.ErrorResult

/**
 * Posts the error, wrapped in an ErrorResult, to the state a screen observes; postValue lets a
 * use case's error callback call it from any thread.
 */
fun postErrorEvent(error: Throwable, state: MutableLiveData<in ErrorResult>) {
    state.postValue(ErrorResult(error))
}
