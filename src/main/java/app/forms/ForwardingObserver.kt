package app.forms

import androidx.lifecycle.Observer

// Observer that passes every change to the wrapped function; equality follows the wrapped function.
class ForwardingObserver(private val mode: Int, private val listener: (Any?) -> Any?) : Observer<Any?> {

    fun getListener() = listener

    override fun onChanged(value: Any?) {
        listener(value)
    }

    override fun equals(other: Any?): Boolean {
        // Mode is ignored, so two wrappers of the same function are equal; hashCode follows the
        // listener to match.
        return other is Observer<*> && other is ForwardingObserver && listener == other.getListener()
    }

    override fun hashCode() = listener.hashCode()
}
