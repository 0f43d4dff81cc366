/*
 * Holds the barcodes found by a scan together with a success flag.
 */
package io.gallero.barcodescanner.model

data class BarcodeScannerResult(val detectedBarcodes: List<BarcodeItem>, val success: Boolean)
