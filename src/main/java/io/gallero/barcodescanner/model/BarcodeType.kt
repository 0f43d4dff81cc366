package io.gallero.barcodescanner.model

/**
 * The scanner's barcode types are the SDK's barcode formats under another name.
 */
typealias BarcodeType = io.gallero.sdk.barcode.entity.BarcodeFormat
