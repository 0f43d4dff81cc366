package io.gallero.sdk.barcode.entity

/**
 * Special parameters which describe the properties or content of the barcode.
 */
enum class BarcodeMetadataKey {
    /**
     * This is the only key, and BarcodeItem.getTextWithExtension reads it.
     */
    UpcEanExtension
}
