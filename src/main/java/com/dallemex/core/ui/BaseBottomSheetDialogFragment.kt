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

    private var binding: TViewBinding? = null

    abstract val layoutId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here, because the fragment framework adds the returned
        // root itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Ties binding observation to the view lifecycle.
        getBinding().lifecycleOwner = viewLifecycleOwner
        return getBinding().root
    }

    /**
     * Throws IllegalStateException if called before onCreateView has set the binding.
     */
    fun getBinding(): TViewBinding {
        val binding = binding
        if (binding == null) {
            throw IllegalStateException("Trying to access the binding outside of the lifecycle.")
        }
        return binding
    }
}
