package io.gallero.sdk.barcode.ui

/**
 *  Barcode overlay text format

 *  - NONE No barcode text
 *  - CODE Barcode text
 *  - CODE_AND_TYPE Barcode text together with the barcode type
 */
enum class BarcodeOverlayTextFormat {
    /**
     * BarcodePolygonsView always builds its TextStyle with CODE_AND_TYPE.
     */
    NONE, CODE, CODE_AND_TYPE
}
