/*
 * Returns the fragment's viewModelFactory as it is at the moment of the call, and every kind
 * returns the same value.
 */
package app.scan.factory

import com.dallemex.dallemex.presentation.claim.scanbarcode.ScanBarcodeFragment

class ScanBarcodeViewModelFactoryProvider(val fragment: ScanBarcodeFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> return fragment.viewModelFactory
            else -> return fragment.viewModelFactory
        }
    }
}
