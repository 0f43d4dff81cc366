package com.dallemex.dallemex.di.claim.scanbarcode

import app.di3.AppComponent
import com.dallemex.dallemex.di.claim.ClaimComponent
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.claim.ClaimViewModel
import com.dallemex.dallemex.presentation.claim.scanbarcode.ScanBarcodeFragment
import javax.inject.Provider
import scanbarcode.ScanBarcodeViewModel

/**
 * The barcode scanner's graph: its own torch state and the claim's view model, which the scanned
 * barcode goes into.
 */
class ScanBarcodeComponent(private val main: MainComponent, private val appComponent: AppComponent) {
    fun inject(fragment: ScanBarcodeFragment) {
        fragment.viewModelFactory = main.viewModelFactory(
            ClaimViewModel::class.java to ClaimComponent(main, appComponent).claimViewModelProvider,
            ScanBarcodeViewModel::class.java to Provider { ScanBarcodeViewModel() }
        )
        fragment.mainNavigator = main.navigatorProvider.get()
    }
}
