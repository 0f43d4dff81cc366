package com.dallemex.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.resource.LayoutIds
import app.ui.binding.InfoDialogBinding

class InfoDialogFragment : DialogFragment() {

    lateinit var binding: InfoDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.dialog_info,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing title or button argument leaves that text empty.
        binding.titleView.text = arguments?.getString("error_title")

        val message = arguments?.getString("error_message")
        // A null or empty message hides the message view instead of leaving a blank gap.
        if (!message.isNullOrEmpty()) {
            binding.messageView.text = message
        } else {
            binding.messageView.visibility = View.GONE
        }

        binding.okButton.text = arguments?.getString("buttonTitle")

        // The OK button runs the action the dialog was given, if any, and dismisses.
        binding.okButton.setOnClickListener {
            cache?.invoke()
            dismiss()
        }
    }

    /**
     * The action of the OK button; not kept when the dialog is recreated.
     */
    var cache: (() -> Any?)? = null
}
