package viewextensions

import android.view.View

/** Hands each click on this view to listener, with the clicked view. */
fun View.setOnViewClickListener(listener: (View) -> Any?) {
    setOnClickListener { listener(it) }
}
