package com.dallemex.dallemex.di.claim.scanbarcode

interface ScanBarcodeComponentProvider {
    fun provideScanBarcodeComponent(): ScanBarcodeComponent
}
