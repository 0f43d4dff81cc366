package callbacks

import android.view.View

/**
 * A binding's click target: one method for all its clickable views, told apart by sourceId.
 */
interface ClickHandler {
    fun onClick(view: View, sourceId: Int)
}

/**
 * A view's click listener that hands the click to its binding with the view's sourceId. kind 1 is
 * the plain click callback every binding uses.
 */
class ClickCallback(private val sourceId: Int, val kind: Int, private val handler: ClickHandler) :
    View.OnClickListener {
    override fun onClick(view: View) {
        handler.onClick(view, sourceId)
    }
}
