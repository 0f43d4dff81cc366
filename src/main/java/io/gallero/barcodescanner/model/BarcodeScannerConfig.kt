/*
 * Immutable scanner settings: accepted formats, engine mode, text length bounds, quiet zone size,
 * GS1, MSI Plessey checksum and check-digit options, power mode and code density.
 */
package io.gallero.barcodescanner.model

import io.gallero.barcodescanner.BarcodeScanner

data class BarcodeScannerConfig(
        val barcodeFormats: List<BarcodeType>,
        val coreEngineMode: BarcodeScanner.CoreEngineMode,
        val minimumTextLength: Int,
        val maximumTextLength: Int,
        val minimum1DQuietZoneSize: Int,
        val gs1DecodingEnabled: Boolean,
        val msiPlesseyChecksumAlgorithms: Int,
        val stripCheckDigits: Boolean,
        val lowPowerMode: Boolean,
        val codeDensity: Int
)
