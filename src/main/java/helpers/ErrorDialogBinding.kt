package helpers

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of dialog_error, looked up by ErrorDialogFragment.
 */
class ErrorDialogBinding(
    val root: ConstraintLayout,
    val okButton: Button,
    val messageView: TextView,
    val titleView: TextView
)
