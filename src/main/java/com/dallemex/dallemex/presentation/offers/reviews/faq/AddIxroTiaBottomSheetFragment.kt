/*
 * Shows a FAQ bottom sheet dialog whose layout is bound to AddIxroTiaViewModel and whose items
 * appear in a RecyclerView. Dependencies are injected in onAttach, and both the fragment's view
 * model and the activity-scoped MainViewModel are created with the injected factory. onViewCreated
 * sets the adapter and observes the FAQ items, the activity's errors and a dismiss event for the
 * lifetime of the view.
 */
package com.dallemex.dallemex.presentation.offers.reviews.faq

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.offers.reviews.faq.AddIxroTiaBottomSheetComponentProvider
import com.dallemex.dallemex.presentation.main.MainViewModel
import com.dallemex.core.ui.BaseBottomSheetDialogFragment
import app.databinding.AddReviewBindingBase
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import app.ixrotia.AddIxroTiaAdapter
import app.ixrotia.AddIxroTiaObserver
import app.ixrotia.AddIxroTiaViewModelProvider
import ixrotia.AddIxroTiaViewModel
import app.ixrotia.BottomSheetShowListener
import app.ixrotia.FaqKeyListener

class AddIxroTiaBottomSheetFragment :
        BaseBottomSheetDialogFragment<AddReviewBindingBase>() {

    /**
     * Filled in onAttach; reading viewModel or activityViewModel before that throws, since both
     * factory lambdas read this field.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: AddIxroTiaViewModel by viewModels {
        viewModelFactory
    }

    private val activityViewModel: MainViewModel by activityViewModels {
        viewModelFactory
    }

    /**
     * Built on the first read of value in onViewCreated and kept for the fragment's life, so a
     * recreated view reuses the same instance.
     */
    val adapter = lazy(AddIxroTiaViewModelProvider(this, 2))

    override val layoutId: Int = R.layout.fragment_add_review_bottom_sheet

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application must implement AddIxroTiaBottomSheetComponentProvider or this cast
        // throws ClassCastException.
        val application = requireActivity().application
        (application as AddIxroTiaBottomSheetComponentProvider)
                .provideAddIxroTiaBottomSheetComponent()
                .inject(this)
    }

    override fun getTheme(): Int {
        return R.style.FaqBottomSheetDialogTheme
    }

    override fun onViewCreated(view: View) {
        binding.viewModel = viewModel

        binding.recyclerView.adapter = adapter.value as AddIxroTiaAdapter

        // Bound to viewLifecycleOwner, so these observers end with the view and are not doubled
        // when it is recreated.
        viewModel.faqItems.observe(viewLifecycleOwner, AddIxroTiaObserver(this, 0))
        activityViewModel.error.observe(viewLifecycleOwner, AddIxroTiaObserver(this, 1))
        viewModel.dismissEvent.observe(viewLifecycleOwner, AddIxroTiaObserver(this, 2))
        binding.arrowImage.setOnClickListener { dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener())
        // Back presses and outside taps do not cancel the dialog by themselves; key events also go
        // to FaqKeyListener.
        dialog.setCancelable(false)
        dialog.setOnKeyListener(FaqKeyListener(this, dialog))
        return dialog
    }
}
