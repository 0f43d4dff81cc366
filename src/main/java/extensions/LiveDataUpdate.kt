package extensions

import androidx.lifecycle.MutableLiveData

/**
 * Sets the value to what [transform] makes of the current one; on the main thread only.
 */
fun <T> MutableLiveData<T>.update(transform: (T?) -> T?) {
    value = transform(value)
}
