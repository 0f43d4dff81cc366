/*
 * Handles key presses in the FAQ bottom sheet dialog. Back either sends the view model from the
 * details view to the item list or dismisses the dialog.
 */
package app.ixrotia

import android.content.DialogInterface
import android.view.KeyEvent
import com.dallemex.dallemex.presentation.offers.reviews.faq.AddIxroTiaBottomSheetFragment
import com.dallemex.dallemex.presentation.offers.reviews.faq.FaqViewType
import com.google.android.material.bottomsheet.BottomSheetDialog

class FaqKeyListener(
    val fragment: AddIxroTiaBottomSheetFragment,
    val dialog: BottomSheetDialog
) : DialogInterface.OnKeyListener {

    override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        // Back from the details view returns to the list, otherwise it closes the sheet
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (fragment.viewModel.viewType.value == FaqViewType.DETAILS) {
                // The listener writes pendingViewType and leaves viewType unchanged, so the switch
                // back to the list happens wherever pendingViewType is observed.
                fragment.viewModel.pendingViewType.value = FaqViewType.ITEM
            } else {
                dialog.dismiss()
            }
        }
        // Returning true consumes every key event, so the dialog's default Back handling never
        // runs.
        return true
    }

}
