/*
 * Scans EAN-8, EAN-13 and UPC-A barcodes with the camera and uses the code to pick or confirm a
 * deal in the claim flow's shared ClaimViewModel, then navigates back. onCreate hides the status
 * bar, lets the layout draw under it and asks for camera permission if it is missing. The scanner
 * starts in initViews when permission is already held, or later from a permission result. Decoding
 * is continuous, so barcodeResult can run many times until a match pauses the view and leaves.
 * onDestroy undoes the window changes made in onCreate.
 */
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
    /**
     * Scoped to nav_graph_claim, so values written here are still there for the screen this
     * fragment returns to.
     */
    private val claimViewModel by navGraphViewModels<ClaimViewModel>(R.id.nav_graph_claim) {
        viewModelFactory
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Registered in a field initializer because result launchers must be registered before the
     * fragment is started. A grant starts the scanner and a denial leaves the screen.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) launchScanner() else mainNavigator.navigateUp()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = requireActivity().window
        WindowInsetsControllerCompat(window, window.decorView)
            .hide(WindowInsetsCompat.Type.statusBars())
        // Lets the camera preview extend under the hidden status bar. onDestroy clears the flag
        // again.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // When the permission is already held, initViews starts the scanner instead.
        if (!PermissionUtils.hasPermission(requireContext(), Manifest.permission.CAMERA))
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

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
     * Pausing releases the camera while the screen is hidden, and onResume restarts it.
     */
    override fun onPause() {
        binding.barcodeView.pause()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // A value of 0 is PackageManager.PERMISSION_GRANTED. An empty result array also reaches
        // launchScanner.
        if (grantResults.isNotEmpty() && grantResults[0] != 0) mainNavigator.navigateUp()
        else launchScanner()
    }

    override fun onResume() {
        super.onResume()
        binding.barcodeView.resume()
    }

    override fun initViews(view: View) {
        binding.run {
            viewModel = barcodeViewModel
            setNavigator(mainNavigator)
            // Hides the scanner view's status text overlay.
            barcodeView.statusView.isVisible = false
        }
        if (PermissionUtils.hasPermission(requireContext(), Manifest.permission.CAMERA))
            launchScanner()
        // A null value is treated as off.
        barcodeViewModel.torchEnabled.observe(viewLifecycleOwner) { enabled ->
            if (enabled == true) binding.barcodeView.setTorchOn()
            else binding.barcodeView.setTorchOff()
        }
    }

    override fun barcodeResult(event: BarcodeResult) {
        var barcode = event.result.text
        // Pad UPC-A to the 13-digit EAN form
        if (event.result.barcodeFormat.name == "UPC_A")
            // For example, the UPC-A code 036000291452 becomes 0036000291452.
            barcode = "0$barcode"

        claimViewModel.apply {
            // With no deal being scanned for, the deal is resolved in order: the first claimed
            // deal listing the barcode, then a claimed deal that needs no barcode, then all deals.
            // Only if all of these miss does the claim stay null.
            if (editingClaim == null) {
                scannedBarcode = barcode
                claimLive.value = dealsLive.value
                    ?.firstOrNull { it.deal.barcodes.contains(scannedBarcode) }
                    ?.apply {
                        // addBarcodeScan runs only when a deal matched, because it sits inside the
                        // safe-call chain.
                        addBarcodeScan(this)
                    }

                if (claimLive.value == null) {
                    claimLive.value = dealsLive.value
                        ?.firstOrNull { it.deal.barcodeEssential != true }
                        ?.apply {
                            addBarcodeScan(this)
                        }
                }

                // Deals with the fewest retailers are tried first. The deal must list the barcode
                // and be sold by the chosen retailer, otherwise a deal that needs no barcode is
                // used.
                if (claimLive.value == null) {
                    // barcodeScanned is set only on this last fallback path.
                    barcodeScanned = true
                    // The sort is stable. If deals with 3 and 1 retailers both qualify, the one
                    // with 1 retailer wins, and ties keep their order in allDeals. When
                    // loadingState has no value, the retailer check is made against null.
                    claimLive.value = allDeals
                        .sortedWith(compareBy { it.deal.retailerIds.size })
                        .firstOrNull {
                            it.deal.barcodes.contains(scannedBarcode) &&
                                it.deal.retailerIds.contains(loadingState.value?.retailerId)
                        } ?: allDeals.firstOrNull { it.deal.barcodeEssential != true }
                }

                // Pausing stops further decode callbacks before the screen closes.
                binding.barcodeView.pause()
                mainNavigator.navigateUp()
            } else {
                // While scanning for a deal, a barcode the deal does not list is ignored and
                // scanning continues.
                if (editingClaim?.deal?.barcodes?.contains(barcode) == true) {
                    // If scannedBarcodes has no value, the code is not recorded, but the screen
                    // still closes and editingClaim is still cleared.
                    scannedBarcodes.value?.add(barcode)
                    editingClaim = null

                    binding.barcodeView.pause()
                    mainNavigator.navigateUp()
                }
            }
        }
    }

    /**
     * Candidate result points are not used.
     */
    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint?>?) {

    }

    /**
     * Fails with a ClassCastException if the application does not implement
     * ScanBarcodeComponentProvider.
     */
    override fun inject() {
        (requireActivity().application as ScanBarcodeComponentProvider)
            .provideScanBarcodeComponent()
            .inject(this)
    }

    /**
     * Called from initViews, the permission launcher and onRequestPermissionsResult. The scan
     * intent carries the allowed formats into the barcode view, and decodeContinuous makes
     * barcodeResult run for each decoded code.
     */
    fun launchScanner() {
        val integrator = IntentIntegrator(activity)
            .setDesiredBarcodeFormats("EAN_8", "EAN_13", "UPC_A")
        binding.barcodeView.run {
            initializeFromIntent(integrator.createScanIntent())
            decodeContinuous(this@ScanBarcodeFragment)
        }
    }
}
