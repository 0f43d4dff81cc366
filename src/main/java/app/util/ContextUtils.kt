package app.util

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

object ContextUtils {
    /**
     * The lifecycle owner behind a view's context: the context itself or the first one up its
     * wrapper chain that is one (an activity), or null.
     */
    @JvmStatic
    fun findLifecycleOwner(context: Context): LifecycleOwner? {
        var current: Context? = context
        while (current != null) {
            if (current is LifecycleOwner) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }
}
