/*
 * Enumerates the barcode formats and, in its companion, two fixed lists: ALL_CODES holds all
 * twenty constants in declaration order, and COMMON_CODES holds the first seventeen, leaving out
 * MSI_PLESSEY, IATA_2_OF_5 and INDUSTRIAL_2_OF_5.
 */
package io.gallero.sdk.barcode.entity

/**
 * Barcode formats supported by scanner.
 */
enum class BarcodeFormat {
    AZTEC,
    CODABAR,
    CODE_25,
    CODE_39,
    CODE_93,
    CODE_128,
    DATA_MATRIX,
    EAN_8,
    EAN_13,
    ITF,
    PDF_417,
    QR_CODE,
    MICRO_QR_CODE,
    RSS_14,
    RSS_EXPANDED,
    UPC_A,
    UPC_E,
    MSI_PLESSEY,
    IATA_2_OF_5,
    INDUSTRIAL_2_OF_5;


    companion object {

        /*
         * List of common barcode formats.
         */
        @JvmField
        val COMMON_CODES = listOf(
            AZTEC, CODABAR, CODE_25, CODE_39, CODE_93,
            CODE_128, DATA_MATRIX, EAN_8, EAN_13, ITF, PDF_417, QR_CODE, MICRO_QR_CODE,
            RSS_14, RSS_EXPANDED, UPC_A, UPC_E
        )

        /*
         * List of all currently supported barcode formats.
         */
        @JvmField
        val ALL_CODES = listOf(
            AZTEC, CODABAR, CODE_25, CODE_39, CODE_93,
            CODE_128, DATA_MATRIX, EAN_8, EAN_13, ITF, PDF_417, QR_CODE, MICRO_QR_CODE,
            RSS_14, RSS_EXPANDED, UPC_A, UPC_E, MSI_PLESSEY, IATA_2_OF_5, INDUSTRIAL_2_OF_5
        )
    }
}
