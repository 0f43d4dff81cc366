/*
 * Shows the dialog for one ApiError passed under the "error_extra" argument. It inflates the
 * layout, looks up the OK button, message and title views by ID, and fills the title and message
 * from the error's string resources. The OK button only dismisses the dialog.
 */
package com.dallemex.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import helpers.ErrorDialogBinding
import app.resource.LayoutIds
import app.resource.ViewIds
import com.dallemex.core.models.ApiError

class ErrorDialogFragment : DialogFragment() {

    lateinit var binding: ErrorDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(LayoutIds.dialog_error, container, false)
        // Initialize viewBindings
        var missingId = ViewIds.button_dialog_ok
        val okButton = ViewBindings.findChildViewById<Button>(root, missingId)
        if (okButton != null) {
            missingId = ViewIds.text_dialog_message
            val messageView = ViewBindings.findChildViewById<TextView>(root, missingId)
            if (messageView != null) {
                missingId = ViewIds.text_dialog_title
                val titleView = ViewBindings.findChildViewById<TextView>(root, missingId)
                if (titleView != null) {
                    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
                    val layout = root as ConstraintLayout
                    binding = ErrorDialogBinding(layout, okButton, messageView, titleView)
                    return layout
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * With no arguments, or a value that is not an ApiError, the layout's own texts stay and only
     * the OK listener is set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (arguments?.get("error_extra") as? ApiError)?.also {
            (binding.titleView as TextView).setText(it.titleResId)
            (binding.messageView as TextView).setText(it.messageResId)
        }
        (binding.okButton as Button).setOnClickListener { dismiss() }
    }
}
