package com.dallemex.dallemex.presentation.claim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.SingleButtonBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UnknownBarcodeDialogFragment : DialogFragment() {
    lateinit var binding: SingleButtonBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)= SingleButtonBinding.inflate(inflater,container,false).apply {
        binding = this
        // Only the button or the timer can close this dialog.
        isCancelable = false
    }.root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Closes itself after three seconds
        lifecycleScope.launch {
            // The timer runs only while the fragment is started and starts over when it is started
            // again; it is cancelled if the fragment is destroyed first.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(3000L)
                dismiss()
            }
        }
        binding.actionButton.setOnClickListener { dismiss() }
    }
}
