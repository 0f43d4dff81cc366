/*
 * Adjusts a BottomSheetDialog when it is shown. It turns off dragging and the collapsed state on
 * the Material sheet container, then removes the sheet's coordinator behavior and anchors the
 * sheet with bottom gravity.
 */
package app.ixrotia

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dallemex.dallemex.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        // design_bottom_sheet is the container view that BottomSheetDialog puts its content into.
        val bottomSheet = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // With dragging off, the user cannot swipe the sheet away, and skipCollapsed makes
            // hiding go straight from expanded to hidden.
            behavior.isDraggable = false
            behavior.skipCollapsed = true
        }
        // Pins the sheet to the bottom of the coordinator without a behavior
        val layoutParams = (bottomSheet?.layoutParams) as CoordinatorLayout.LayoutParams
        // Once the behavior is cleared, the coordinator places the sheet by gravity alone rather
        // than by BottomSheetBehavior offsets.
        layoutParams.behavior = null
        layoutParams.gravity = Gravity.BOTTOM
    }

}
