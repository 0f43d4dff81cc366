package com.dallemex.dallemex.presentation.claim.receiptupload

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.dallemex.dallemex.R
import app.databinding.ReceiptUploadBinding2
import app.receipts.ReceiptPhotoAdapter
import app.receipts.ReceiptUploadFragmentArgs
import app.receipts.ReceiptUploadNavigator
import app.receipts.ReceiptUploadResultHandler
import app.receipts.ReceiptUploadViewModelFactoryProvider
import com.dallemex.dallemex.di.claim.receipt.ReceiptUploadComponentProvider
import app.main.Navigator
import com.dallemex.core.ui.BaseFragment
import com.dallemex.core.ui.ItemSpacingDecoration
import javax.inject.Inject

class ReceiptUploadFragment : BaseFragment<ReceiptUploadBinding2>() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mainNavigator: Navigator

    @Inject
    lateinit var navigator: ReceiptUploadNavigator

    /**
     * Scoped to the nav_graph_receipt_upload graph, so every fragment in that graph shares this
     * instance and it survives navigation within the graph.
     */
    val viewModel: ReceiptUploadViewModel by navGraphViewModels(R.id.nav_graph_receipt_upload) { viewModelFactory }

    private val navArgs by navArgs<ReceiptUploadFragmentArgs>()

    private val adapter by lazy { ReceiptUploadViewModelFactoryProvider(this, 1)() as ReceiptPhotoAdapter }

    /**
     * Both launchers are registered as property initializers, so registration happens before the
     * fragment is created. Each hands the picked images to startImageCrop.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        navigator.startImageCrop(this, uris)
    }

    private val pickDocumentLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        navigator.startImageCrop(this, listOf(uri))
    }

    /**
     * The camera permission request and the camera itself, whose results the result handler
     * takes: a granted permission opens the scanner or the system camera, a photo joins the receipt.
     */
    @Suppress("UNCHECKED_CAST")
    val takePhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ReceiptUploadResultHandler(this, 0) as ActivityResultCallback<ActivityResult>)

    @Suppress("UNCHECKED_CAST")
    val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ReceiptUploadResultHandler(this, 1) as ActivityResultCallback<Boolean>)

    /**
     * Injects before super.onCreate so viewModelFactory is set before anything during restore can
     * ask for the ViewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().application as ReceiptUploadComponentProvider)
            .provideReceiptUploadComponent(this)
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to let the RecyclerView and its
        // views be released.
        binding.receiptList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.receiptList.apply {
            adapter = this@ReceiptUploadFragment.adapter
            addItemDecoration(ItemSpacingDecoration(1))
        }

        // The empty-state button opens the image picker; the upload button, which the binding
        // enables once there are photos, submits them; the other button asks for the camera.
        binding.emptyState.mIcon.setOnClickListener { pickImageLauncher.launch("image/*") }

        binding.uploadButton.setOnClickListener {
            viewModel.upload()
        }

        binding.submitButton.setOnClickListener {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }

        viewModel.stateLive.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ReceiptUploadViewModel.State.Idle -> {
                    adapter.submitList(emptyList())
                    binding.uploadButton.isEnabled = false
                    // No photo yet: nothing to submit, and the camera button shows for the first one.
                    binding.submitButton.show()
                }

                is ReceiptUploadViewModel.State.ImageSelected -> {
                    adapter.submitList(state.imagesUris)
                    binding.uploadButton.isEnabled = true
                    if (state.imagesSelected >= 1) binding.submitButton.show() else binding.submitButton.hide()
                }

                is ReceiptUploadViewModel.State.MaxImagesUploaded -> {
                    adapter.submitList(state.imagesUris)
                    // No more photos may be added; those chosen can still be submitted.
                    binding.uploadButton.isEnabled = true
                    if (state.imagesSelected >= 1) binding.submitButton.show() else binding.submitButton.hide()
                }

                is ReceiptUploadViewModel.State.Success -> {
                    mainNavigator.openClaimInProgress(state.claim)
                }

                is ReceiptUploadViewModel.State.FatalError -> {
                    Toast.makeText(requireContext(), state.errorMessage, Toast.LENGTH_LONG).show()
                }
            }
        }

        binding.fragment = this
        binding.viewModel = viewModel
        // Runs on every view creation, so the shared ViewModel always holds this destination's
        // argument.
        viewModel.request = navArgs.receiptUploadRequest
    }

    override val layoutId: Int = R.layout.fragment_receipt_upload
}
