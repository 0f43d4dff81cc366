package com.dallemex.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ui.binding.InputDialogBinding
import app.base.dialogs.InputDialogClickListener
import app.base.dialogs.InputDialogCallbacks
import app.resource.LayoutIds

/**
 * A dialog fragment showing a title, a message and one or two buttons,
 * all configured from its arguments.
 */
class InputDialogFragment : DialogFragment() {
    /**
     * Stays null until getCallbacks is first called.
     */
    private var callbacksInstance: InputDialogCallbacks? = null

    // Created on first access and kept for the fragment's lifetime
    fun getCallbacks(): InputDialogCallbacks {
        var callbacks = callbacksInstance
        if (callbacks == null) {
            callbacks = InputDialogCallbacks()
            callbacksInstance = callbacks
        }
        return callbacks
    }
    lateinit var binding: InputDialogBinding

    /**
     * Called once and should inflate the views ready to manipulate
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned root itself. Reading
        // binding before this point throws UninitializedPropertyAccessException.
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.dialog_input_two_buttons,
            container, false
        )
        return binding.root
    }

    /**
     * You can Use this callback to set up your views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.titleView.text = arguments?.getString("title") ?: ""
        binding.messageView.text = arguments?.getString("message") ?: ""
        val positiveText = arguments?.getString("positive") ?: ""
        // A missing or empty string keeps the label set in the layout.
        if (positiveText.isNotEmpty()) {
            binding.negativeButton.text = positiveText
        }
        // getInt returns 0 for a missing key and the when sees null without arguments, so anything
        // but 2 hides positiveButton.
        when (arguments?.getInt("numberOfButtons")) {
            2 -> {
                val negativeText = arguments?.getString("negative") ?: ""
                if (negativeText.isNotEmpty()) {
                    binding.positiveButton.text = negativeText
                }
            }
            else -> {
                binding.positiveButton.visibility = View.GONE
            }
        }

        // Each control passes its own index, 0, 1 or 2, so one listener type serves all three.
        binding.negativeButton.setOnClickListener(InputDialogClickListener(this, 0))
        binding.closeButton.setOnClickListener(InputDialogClickListener(this, 1))
        // A hidden button gets no listener.
        if (arguments?.getInt("numberOfButtons") == 2) {
            binding.positiveButton.setOnClickListener(InputDialogClickListener(this, 2))
        }
    }
}
