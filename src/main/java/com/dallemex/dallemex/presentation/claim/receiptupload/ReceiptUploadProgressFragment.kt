/*
 * Shows the progress of a receipt upload. In onCreate it builds a component from the application
 * state and takes the navigator and the view model factory from it. Its view model is shared by
 * every fragment in the receipt upload navigation graph. The view's buttons are wired to numbered
 * actions, and the progress bar follows the upload state.
 */
package com.dallemex.dallemex.presentation.claim.receiptupload

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.claim.receipt.ReceiptUploadProgressComponentProvider
import com.dallemex.dallemex.presentation.main.MainViewModel
import com.dallemex.core.ui.BaseFragment
import component.CoreComponent
import app.databinding.ReceiptUploadContentBinding
import app.di3.AppState
import app.main.Navigator
import app.receipts.ReceiptUploadProgressViewModelFactoryProvider
import results.Failure
import results.Loading
import app.core.results.Success

class ReceiptUploadProgressFragment : BaseFragment<ReceiptUploadContentBinding>() {

    override val layoutId = R.layout.fragment_receipt_upload_progress

    /**
     * The factory lambda is read only on first access to viewModel, so viewModelFactory must
     * already be set; onCreate sets it.
     */
    val viewModel: ReceiptUploadViewModel by navGraphViewModels(R.id.nav_graph_receipt_upload) {
        viewModelFactory
    }

    lateinit var mainNavigator: Navigator
    private val mainViewModel: MainViewModel by activityViewModels()
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        val app = requireBaseActivity().application as ReceiptUploadProgressComponentProvider
        // A missing app component or session main component throws IllegalStateException here, so
        // the fragment cannot be created without them.
        val receiptComp = (AppState.appComponent ?: throw IllegalStateException())
        val component = CoreComponent(AppState.session?.mainComponent ?: throw IllegalStateException(), receiptComp)
        mainNavigator = component.mainNavigatorProvider.get()
        viewModelFactory = component.viewModelFactoryProvider.get()
        // Both lateinit fields are assigned before super.onCreate; reading either one before that
        // throws UninitializedPropertyAccessException.
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        binding.viewModel = viewModel

        // Read only for their initialization checks
        binding
        mainNavigator

        // Kind 0 uploads the receipt again from its first part; kinds 1 to 3 go back to the
        // bottom menu.
        binding.galleryButtonInclude.setPositiveAction(ReceiptUploadProgressViewModelFactoryProvider(this, 1))
        binding.galleryButtonInclude.setNegativeAction(ReceiptUploadProgressViewModelFactoryProvider(this, 2))
        binding.uploadButtonInclude.setPositiveAction(ReceiptUploadProgressViewModelFactoryProvider(this, 3))
        binding.cameraButtonInclude.setNegativeAction(ReceiptUploadProgressViewModelFactoryProvider(this, 0))
        // The submit button runs the same kind 3 action as the upload button's positive action.
        binding.submitButton.setOnClickListener { v ->
            ReceiptUploadProgressViewModelFactoryProvider(this, 3)()
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even if the
        // fragment itself survives.
        // The layout shows the progress, the result and its buttons from the same state.
        viewModel.uploadState.observe(viewLifecycleOwner) {
            // A Failure leaves the progress bar as the last Loading or Success set it and only
            // passes the error to showError.
            when (it) {
                is Loading -> binding.progressBar.visibility = View.VISIBLE
                is Success -> binding.progressBar.visibility = View.GONE
                is Failure -> showError(it.error)
            }
        }
    }
}
