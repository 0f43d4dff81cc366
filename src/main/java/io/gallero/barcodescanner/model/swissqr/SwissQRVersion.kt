package io.gallero.barcodescanner.model.swissqr

/**
 * Version of the Swiss QR bill payload.
 */
enum class SwissQRVersion {
    V2_0,
    V2_1,
    Unknown
}
