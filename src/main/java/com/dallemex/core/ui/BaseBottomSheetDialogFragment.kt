/*
 * Gives bottom sheet dialogs a data-binding layout. Subclasses name the layout in layoutId,
 * onCreateView inflates it with the view lifecycle as owner, and the framework's onViewCreated
 * forwards to a one-argument hook for subclasses. viewBinding is set in onCreateView and never
 * cleared here, so the binding getter throws only before the first inflation.
 */
package com.dallemex.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base bottom sheet dialog which inflates its layout through data binding.
 */
abstract class BaseBottomSheetDialogFragment<TViewBinding : ViewDataBinding> : BottomSheetDialogFragment() {

    private var viewBinding: TViewBinding? = null

    abstract val layoutId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Binding observers follow the view's lifecycle, so they stop when the sheet's view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    open fun onViewCreated(view: View) {
    }

    val binding: TViewBinding
        get() {
            // The field is read once into a local, so the null check and the return see the same
            // value.
            val binding = viewBinding
            if (binding == null) {
                throw IllegalStateException("Trying to access the binding outside of the lifecycle.")
            }
            return binding
        }
}
