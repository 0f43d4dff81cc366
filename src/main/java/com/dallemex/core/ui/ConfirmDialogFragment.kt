/*
 * Shows a confirmation dialog in one of three layouts, chosen from Boolean arguments, and fills it
 * from string arguments. The setters store these strings in the fragment's arguments Bundle, so
 * they must run before the view is created, and they survive recreation. onViewCreated fills the
 * texts, then gives each button a ConfirmDialogClickListener with an index unique to that layout
 * and button. When a button text is empty or unset, the layout's own label stays.
 */
package com.dallemex.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import app.base.dialogs.ConfirmDialogCallbacks
import app.base.dialogs.ConfirmDialogClickListener
import app.resource.LayoutIds
import app.ui.binding.ConfirmDialogBinding
import app.ui.binding.ConfirmDialogV2Binding
import app.ui.binding.ConfirmDialogV3Binding

class ConfirmDialogFragment : DialogFragment() {

    /**
     * Holds whichever of the three binding types onCreateView inflated, and onViewCreated checks
     * its type to decide the setup. Reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentBinding: ViewDataBinding

    /**
     * A plain field, not an argument, so a recreated fragment starts with null here.
     */
    private var dialogCallbacks: ConfirmDialogCallbacks? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Missing arguments or a missing key count as false. regularButtons takes precedence: with
        // both flags true, the regular-buttons layout is inflated.
        val useRegularButtonColors = arguments?.getBoolean("regularButtons") == true
        val positiveButtonHighlighted = arguments?.getBoolean("positiveButtonHighlighted") == true
        currentBinding = when {
            useRegularButtonColors ->
                DataBindingUtil.inflate<ConfirmDialogV3Binding>(
                    inflater,
                    LayoutIds.dialog_confirm_regular_buttons,
                    container,
                    false)
            positiveButtonHighlighted ->
                DataBindingUtil.inflate<ConfirmDialogV2Binding>(
                    inflater,
                    LayoutIds.dialog_confirm_positive,
                    container,
                    false)
            else ->
                DataBindingUtil.inflate<ConfirmDialogBinding>(
                    inflater,
                    LayoutIds.dialog_confirm,
                    container,
                    false)
        }
        return currentBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // A null or missing title or message is shown as empty text.
        if (currentBinding is ConfirmDialogBinding) {
            val title = arguments?.getString("title") ?: ""
            val message = arguments?.getString("message") ?: ""

            (currentBinding as ConfirmDialogBinding).apply {
                titleView.text = title
                messageView.text = message
                if (getPositiveText().isNotEmpty()) {
                    positiveButton.text = getPositiveText()
                }
                if (getNegativeText().isNotEmpty()) {
                    negativeButton.text = getNegativeText()
                }
            }
        }

        if (currentBinding is ConfirmDialogV2Binding) {
            val title = arguments?.getString("title") ?: ""
            val message = arguments?.getString("message") ?: ""

            (currentBinding as ConfirmDialogV2Binding).apply {
                titleView.text = title
                messageView.text = message
                if (getPositiveText().isNotEmpty()) {
                    positiveButton.text = getPositiveText()
                }
                if (getNegativeText().isNotEmpty()) {
                    negativeButton.text = getNegativeText()
                }
                // Only the V2 layout hides an empty message. The other two layouts show an empty
                // message view.
                if (getMessage().isEmpty()) {
                    messageView.visibility = View.GONE
                }
            }
        }

        if (currentBinding is ConfirmDialogV3Binding) {
            val title = arguments?.getString("title") ?: ""
            val message = arguments?.getString("message") ?: ""

            (currentBinding as ConfirmDialogV3Binding).apply {
                titleView.text = title
                messageView.text = message
                if (getPositiveText().isNotEmpty()) {
                    positiveButton.text = getPositiveText()
                }
                if (getNegativeText().isNotEmpty()) {
                    negativeButton.text = getNegativeText()
                }
            }
        }

        // The indices are 0 and 1 for this layout's positive and negative buttons, 2 and 3 for V2,
        // and 4 and 5 for V3. Each index is passed with this fragment to the listener.
        if (currentBinding is ConfirmDialogBinding) {
            (currentBinding as ConfirmDialogBinding).apply {
                positiveButton.setOnClickListener(ConfirmDialogClickListener(this@ConfirmDialogFragment, 0))
                negativeButton.setOnClickListener(ConfirmDialogClickListener(this@ConfirmDialogFragment, 1))
            }
        }

        if (currentBinding is ConfirmDialogV2Binding) {
            (currentBinding as ConfirmDialogV2Binding).apply {
                positiveButton.setOnClickListener(ConfirmDialogClickListener(this@ConfirmDialogFragment, 2))
                negativeButton.setOnClickListener(ConfirmDialogClickListener(this@ConfirmDialogFragment, 3))
            }
        }

        if (currentBinding is ConfirmDialogV3Binding) {
            (currentBinding as ConfirmDialogV3Binding).apply {
                positiveButton.setOnClickListener(ConfirmDialogClickListener(this@ConfirmDialogFragment, 4))
                negativeButton.setOnClickListener(ConfirmDialogClickListener(this@ConfirmDialogFragment, 5))
            }
        }
    }

    // Created lazily on first access
    fun getCallbacks(): ConfirmDialogCallbacks {
        // Later calls return the same instance. After recreation the field is null again, and a
        // new instance is made.
        var callbacks = dialogCallbacks
        if (callbacks == null) {
            callbacks = ConfirmDialogCallbacks()
            dialogCallbacks = callbacks
        }
        return callbacks
    }

    fun setTitle(title: String) {
        // Reuses the existing Bundle so that keys set earlier are kept. setArguments throws
        // IllegalStateException once the fragment's state has been saved.
        val args = arguments ?: Bundle()
        args.putString("title", title)
        arguments = args
    }

    fun setMessage(message: String) {
        val args = arguments ?: Bundle()
        args.putString("message", message)
        arguments = args
    }

    fun setPositiveText(positiveText: String?) {
        val args = arguments ?: Bundle()
        // A null text is stored as null, and getPositiveText reads it back as empty, so the
        // layout's default label stays.
        args.putString("positive", positiveText)
        arguments = args
    }

    fun setNegativeText(negativeText: String?) {
        val args = arguments ?: Bundle()
        args.putString("negative", negativeText)
        arguments = args
    }

    fun getMessage(): String {
        return arguments?.getString("message") ?: ""
    }

    fun getPositiveText(): String {
        return arguments?.getString("positive") ?: ""
    }

    fun getNegativeText(): String {
        return arguments?.getString("negative") ?: ""
    }
}
