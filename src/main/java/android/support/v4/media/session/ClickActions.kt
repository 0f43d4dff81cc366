package android.support.v4.media.session

import android.os.SystemClock
import android.view.View

/**
 * Sets a click action that ignores clicks coming within 200 ms of the last accepted one.
 */
fun View.setClickAction(action: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        if (SystemClock.elapsedRealtime() - lastClickTime >= 200) {
            lastClickTime = SystemClock.elapsedRealtime()
            action(view)
        }
    }
}
