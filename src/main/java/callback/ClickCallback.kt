package callback

import android.view.View
import view.listener.OnViewClickListener

/**
 * A binding's click listener for one of its views: a click goes to the binding (an
 * OnViewClickListener) with the view's source id. [kind] tells which listener interface the
 * binding implements; 1 is OnViewClickListener.
 */
class ClickCallback(val sourceId: Int, val kind: Int, val listener: OnViewClickListener) : View.OnClickListener {
    override fun onClick(view: View) {
        listener.onViewClick(view, sourceId)
    }
}
