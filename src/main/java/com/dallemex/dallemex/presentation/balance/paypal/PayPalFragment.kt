/*
 * Runs the PayPal payment-method screen. It takes a view-model factory and navigator from the
 * application's PayPal component, binds the PayPal view model into the layout, attaches click and
 * focus listeners to the views and observes four view-model LiveData values. Saving starts in
 * PayPalSaveClickListener, which reaches the view model through getPayPalViewModel.
 * handleErrorCode turns known error codes into a dialog. onCreate must run before anything reads
 * viewModel, because that is where its factory is assigned.
 */
package com.dallemex.dallemex.presentation.balance.paypal

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.balance.paypal.PayPalComponentProvider
import com.dallemex.dallemex.presentation.main.MainViewModel
import com.dallemex.core.ui.BaseFragment
import app.databinding.SearchBarBinding
import app.ui.dialogs.DialogUtils
import app.main.Navigator
import app.paypal.ui.PayPalClickListener
import app.paypal.ui.PayPalFocusListener
import app.paypal.ui.PayPalObserver
import app.paypal.ui.PayPalViewModel

class PayPalFragment : BaseFragment<SearchBarBinding>() {

    /**
     * Read lazily by the viewModels delegate below, so touching viewModel before onCreate assigns
     * this throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var mainNavigator: Navigator

    val mainViewModel: MainViewModel by activityViewModels()
    val viewModel: PayPalViewModel by viewModels { viewModelFactory }

    override val layoutId = R.layout.fragment_paypal

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast throws ClassCastException unless the application implements
        // PayPalComponentProvider; both fields are set before super.onCreate runs.
        val paypalDalleMexComponent = (requireActivity().application as PayPalComponentProvider)
                .providePayPalComponent()

        viewModelFactory = paypalDalleMexComponent.viewModelFactory

        mainNavigator = paypalDalleMexComponent.navigator
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        binding.viewModel = viewModel

        // PayPalClickListener and PayPalFocusListener are each reused with indices 0 and 1 on
        // different views.
        binding.itemBinding.icon.setOnClickListener(PayPalClickListener(this, 0))
        binding.filterInput.onFocusChangeListener = PayPalFocusListener(this, 0)
        binding.searchInput.onFocusChangeListener = PayPalFocusListener(this, 1)
        binding.titleText.setOnClickListener(PayPalClickListener(this, 1))
        binding.clearButton.setOnClickListener(PayPalSaveClickListener(this))

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // re-creating the view does not stack duplicates.
        viewModel.firstInput.observe(viewLifecycleOwner, PayPalObserver(this, 0))
        viewModel.secondInput.observe(viewLifecycleOwner, PayPalObserver(this, 1))
        viewModel.expectedInput.observe(viewLifecycleOwner, PayPalObserver(this, 2))
        viewModel.resultEvent.observe(viewLifecycleOwner, PayPalObserver(this, 3))
    }

    override fun handleErrorCode(errorCode: Int?) {
        super.handleErrorCode(errorCode)

        // Any other code, including null, falls to the unknown-error pair; for example 129 gives
        // the invalid-details title with the payment-details-already-used message.
        val (title, message) = when {
            errorCode == 113 -> Pair(R.string.error_invalid_user_email_title, R.string.error_invalid_user_email_message)
            errorCode == 129 -> Pair(R.string.error_invalid_details_title, R.string.error_payment_details_already_used_message)
            errorCode == 111 -> Pair(R.string.error_invalid_password_title, R.string.error_invalid_password_message)
            else -> Pair(R.string.error_unknown_title, R.string.error_unknown_message)
        }

        DialogUtils.showDialog(this, title, message)
    }

    /**
     * Lets listener classes in this package, such as PayPalSaveClickListener, reach the fragment's
     * lazily created view model.
     */
    fun getPayPalViewModel() = viewModel

}
