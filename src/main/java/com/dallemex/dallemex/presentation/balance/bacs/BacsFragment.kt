/*
 * Hosts the screen where the user enters bank payment details. onCreate injects the view-model
 * factory and navigator. onViewCreated binds the view model into the layout, attaches listeners to
 * the views and observes five view-model LiveData fields. handleErrorCode turns failure codes into
 * dialogs. The save listener reads its request from the same view model, so that view model is the
 * state the screen's pieces share.
 */
package com.dallemex.dallemex.presentation.balance.bacs

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.main.MainViewModel
import com.dallemex.core.ui.BaseFragment
import app.main.Navigator
import app.databinding.FragmentBacsPaymentBinding
import app.callbacks2.BacsViewModel
import app.callbacks2.BacsEventObserver
import app.callbacks2.BacsFocusChangeListener
import app.callbacks2.BacsClickListener
import di.BacsComponentProvider
import app.ui.dialogs.DialogUtils

class BacsFragment : BaseFragment<FragmentBacsPaymentBinding>() {

    /**
     * Set only by the injection in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var mainNavigator: Navigator

    /**
     * Assigned with '=' rather than 'by', so callers must read '.value'; the instance is scoped to
     * the activity and shared with it.
     */
    val activityViewModel: Lazy<MainViewModel> = activityViewModels()
    /**
     * The factory lambda runs only on first access, so viewModelFactory must already be injected
     * by then.
     */
    val viewModel: BacsViewModel by viewModels {
        viewModelFactory
    }

    @LayoutRes override val layoutId: Int = R.layout.fragment_bacs

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills viewModelFactory and mainNavigator before the view model is first requested
        (requireActivity().application as BacsComponentProvider).provideBacsComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        binding.apply {
            // Inside apply, a bare 'viewModel' means the binding's variable, so the fragment's
            // property needs the qualified 'this'.
            viewModel = this@BacsFragment.viewModel

            // Each listener gets the fragment plus an index that tells apart the views sharing one
            // listener class.
            loginErrors.icon.setOnClickListener(BacsClickListener(this@BacsFragment, 1))
            emailInput.onFocusChangeListener = BacsFocusChangeListener(this@BacsFragment, 0)
            passwordInput.onFocusChangeListener = BacsFocusChangeListener(this@BacsFragment, 1)
            confirmInput.onFocusChangeListener = BacsFocusChangeListener(this@BacsFragment, 2)

            titleText.setOnClickListener(BacsClickListener(this@BacsFragment, 0))
            submitButton.setOnClickListener(BacsSaveClickListener(this@BacsFragment))
        }
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicates.
        viewModel.sortCode.observe(viewLifecycleOwner, BacsEventObserver(this, 0))
        viewModel.accountNumber.observe(viewLifecycleOwner, BacsEventObserver(this, 1))
        viewModel.holderName.observe(viewLifecycleOwner, BacsEventObserver(this, 2))
        viewModel.confirmAccountNumber.observe(viewLifecycleOwner, BacsEventObserver(this, 3))
        viewModel.validationStateLive.observe(viewLifecycleOwner, BacsEventObserver(this, 4))
    }

    /**
     * The base handling always runs first. A null code or any unlisted code falls through to the
     * generic unknown-error dialog.
     */
    override fun handleErrorCode(code: Int?) {
        super.handleErrorCode(code)
        when (code) {
            111 -> DialogUtils.showDialog(this, R.string.error_invalid_password_title, R.string.error_invalid_password_message)
            123 -> DialogUtils.showDialog(this, R.string.error_invalid_details_title, R.string.error_invalid_sort_code_message)
            124 -> DialogUtils.showDialog(this, R.string.error_invalid_details_title, R.string.error_invalid_account_number_message)
            125 -> DialogUtils.showDialog(this, R.string.error_invalid_details_title, R.string.error_invalid_holder_name_message)
            129 -> DialogUtils.showDialog(this, R.string.error_invalid_details_title, R.string.error_payment_details_already_used_message)
            else -> DialogUtils.showDialog(this, R.string.error_unknown_title, R.string.error_unknown_message)
        }
    }

}
