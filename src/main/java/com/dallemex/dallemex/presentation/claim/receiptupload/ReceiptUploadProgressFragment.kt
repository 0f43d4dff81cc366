package com.dallemex.dallemex.presentation.claim.receiptupload

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navGraphViewModels
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.claim.receipt.ReceiptUploadProgressComponentProvider
import com.dallemex.dallemex.presentation.DalleMexApplication
import com.dallemex.dallemex.presentation.main.MainViewModel
import com.dallemex.core.ui.BaseFragment
import component.CoreComponent
import app.databinding.ReceiptUploadContentBinding
import app.di3.AppState
import app.main.Navigator
import results.Failure
import results.Loading
import app.core.results.Success

class ReceiptUploadProgressFragment : BaseFragment<ReceiptUploadContentBinding>() {

    override val layoutId = R.layout.fragment_receipt_upload_progress

    /**
     * Scoped to the receipt upload nav graph, so every destination in that graph shares one
     * ViewModel; the factory lambda runs lazily, on first access.
     */
    private val viewModel: ReceiptUploadViewModel by navGraphViewModels(R.id.nav_graph_receipt_upload) {
        viewModelFactory
    }

    lateinit var mainNavigator: Navigator
    private val mainViewModel: MainViewModel by activityViewModels()
    private lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The dependencies are assigned before super.onCreate, so they are set before the view model
     * or navigator are first read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // These casts throw ClassCastException if the application is not of these types.
        val app = requireBaseActivity().application as ReceiptUploadProgressComponentProvider
        val almostApp = (app as DalleMexApplication).componentHolder
        // Creating this fragment before AppState.appComponent is set throws here.
        val receiptComp = (AppState.appComponent ?: throw IllegalStateException())
        val component = receiptComp.subcomponent as CoreComponent
        mainNavigator = component.mainNavigatorProvider.get()
        viewModelFactory = component.viewModelFactoryProvider.get()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        binding.viewModel = viewModel

        // Read only for their initialization checks
        binding
        mainNavigator

        binding.galleryButtonInclude.setActions { mainNavigator.toGallery() }
        binding.galleryButtonInclude.setDisplayActions { mainNavigator.toSentReceipt() }
        binding.uploadButtonInclude.setActions { mainNavigator.toSendReceipt() }
        binding.cameraButtonInclude.setDisplayActions { mainNavigator.toCamera() }
        binding.submitButton.setOnClickListener { v ->
            mainNavigator.toSendReceipt()
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even if the
        // fragment itself survives.
        viewModel.uploadState.observe(viewLifecycleOwner) {
            when (it) {
                is Loading -> showProgressBar()
                is Success -> {
                    hideProgressBar()
                    // The progress bar is hidden before navigating, so it is not left showing.
                    mainNavigator.toSentReceipt()
                }
                is Failure -> handleUploadError(it.throwable)
            }
        }
    }
}
