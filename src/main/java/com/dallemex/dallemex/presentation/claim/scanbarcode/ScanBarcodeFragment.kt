package com.dallemex.dallemex.presentation.claim.scanbarcode

import android.Manifest
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.claim.scanbarcode.ScanBarcodeComponentProvider
import com.dallemex.dallemex.presentation.claim.ClaimViewModel
import com.dallemex.core.ui.BaseFragment
import com.google.zxing.ResultPoint
import com.google.zxing.integration.android.IntentIntegrator
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import app.databinding.ScannerBinding
import javax.inject.Inject
import app.main.Navigator
import permissions.PermissionUtils
import scanbarcode.ScanBarcodeViewModel

class ScanBarcodeFragment : BaseFragment<ScannerBinding>(), BarcodeCallback {
    override val layoutId = R.layout.fragment_scan_barcode
    private val barcodeViewModel by viewModels<ScanBarcodeViewModel> { viewModelFactory }

    @Inject
    lateinit var mainNavigator: Navigator
    private val claimViewModel by navGraphViewModels<ClaimViewModel>(R.id.nav_graph_claim) {
        viewModelFactory
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) launchScanner() else mainNavigator.navigateUp()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = requireActivity().window
        WindowInsetsControllerCompat(window, window.decorView)
            .hide(WindowInsetsCompat.Type.statusBars())
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        if (!PermissionUtils.hasPermission(requireContext(), Manifest.permission.CAMERA))
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * The window belongs to the activity, so the status bar and layout flag changed in onCreate
     * are restored for the screens that follow.
     */
    override fun onDestroy() {
        val window = requireActivity().window
        WindowInsetsControllerCompat(window, window.decorView).run {
            isAppearanceLightStatusBars = true
            show(WindowInsetsCompat.Type.statusBars())
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        super.onDestroy()
    }

    /**
     * Releases the camera while the fragment is not in the foreground. onResume starts it again.
     */
    override fun onPause() {
        getBinding().barcodeView.pause()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // 0 is PERMISSION_GRANTED, so any other first result leaves the screen.
        if (grantResults.isNotEmpty() && grantResults[0] != 0) mainNavigator.navigateUp()
        else launchScanner()
    }

    override fun onResume() {
        super.onResume()
        getBinding().barcodeView.resume()
    }

    override fun initViews(view: View) {
        getBinding().run {
            viewModel = barcodeViewModel
            setNavigator(mainNavigator)
            barcodeView.statusView.isVisible = false
        }
        // A null value turns the torch off.
        barcodeViewModel.torchEnabled.observe(viewLifecycleOwner) { enabled ->
            if (enabled == true) getBinding().barcodeView.setTorchOn()
            else getBinding().barcodeView.setTorchOff()
        }
    }

    override fun barcodeResult(event: BarcodeResult) {
        var barcode = event.result.text
        // Pad UPC-A to the 13-digit EAN form
        if (event.result.barcodeFormat.name == "UPC_A")
            barcode = "0$barcode"

        claimViewModel.apply {
            // With no claim being edited, the deal is resolved in order: the first deal listing
            // the scanned retailer, then the default deal, then the selected deals. Only if all of
            // these miss does the claim stay null.
            if (editingClaim == null) {
                selectedRetailerId = barcode
                claimLive.value = dealsLive.value
                    ?.firstOrNull { it.deal.retailerIds.contains(selectedRetailerId) }
                    ?.apply {
                        addRetailerSelection(retailerDeal = this)
                    }

                if (claimLive.value == null) {
                    claimLive.value = dealsLive.value
                        ?.firstOrNull { it.deal.isDefault == true }
                        ?.apply {
                            addRetailerSelection(retailerDeal = this)
                        }
                }

                // Deals with the fewest available retailers are tried first. The deal must list
                // the scanned retailer and have the loading state's retailer available, otherwise
                // the default selected deal is used.
                if (claimLive.value == null) {
                    isSubmitting = true
                    claimLive.value = selectedDeals
                        .sortedWith(compareBy { it.deal.availableRetailerIds.size })
                        .firstOrNull {
                            it.deal.retailerIds.contains(selectedRetailerId) &&
                                it.deal.availableRetailerIds.contains(loadingState.value?.retailerId)
                        } ?: selectedDeals.firstOrNull { it.deal.isDefault == true }
                }

                // Pause before leaving, because continuous decoding would keep delivering scans to
                // this callback.
                getBinding().barcodeView.pause()
                mainNavigator.navigateUp()
            } else {
                // While editing, a barcode outside the claim's retailers is ignored and scanning
                // continues.
                if (editingClaim?.deal?.retailerIds?.contains(barcode) == true) {
                    selectedRetailerIds.value?.add(barcode)
                    editingClaim = null

                    getBinding().barcodeView.pause()
                    mainNavigator.navigateUp()
                }
            }
        }
    }

    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint?>?) {

    }

    override fun inject() {
        (requireActivity().application as ScanBarcodeComponentProvider)
            .provideScanBarcodeComponent()
            .inject(this)
    }

    fun launchScanner() {
        // The intent only carries the format settings into the embedded view. Just EAN-8, EAN-13
        // and UPC-A are decoded.
        val integrator = IntentIntegrator(activity)
            .setDesiredBarcodeFormats("EAN_8", "EAN_13", "UPC_A")
        getBinding().barcodeView.run {
            initializeFromIntent(integrator.createScanIntent())
            decodeContinuous(this@ScanBarcodeFragment)
        }
    }
}
