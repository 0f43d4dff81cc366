/*
 * Wraps one decoded barcode: the raw text, bytes, image and points are kept as given, while the
 * numeric type, the JSON string and the string-keyed metadata become typed values as the object is
 * built.
 */
package io.gallero.barcodescanner.model

import android.graphics.Bitmap
import android.graphics.Point
import io.gallero.barcodescanner.InternalDocumentJsonDecoder
import io.gallero.sdk.barcode.entity.BarcodeMetadataKey

class BarcodeItem(val rawString: String,
                  jsonString: String,
                  val rawBytes: ByteArray,
                  decodedType: Int,
                  val image: Bitmap?,
                  val pointsList: List<Point>,
                  metadataInternal: Map<String, String>) {

    val type = typeFromInt(decodedType)
    val formattedResult = InternalDocumentJsonDecoder.barcodeDocumentFromJson(jsonString)
    /**
     * Keys that match no BarcodeMetadataKey name are dropped before valueOf runs, so valueOf
     * cannot throw here and unrecognised keys are silently discarded.
     */
    val metadata: Map<BarcodeMetadataKey, String> = metadataInternal.filter {
        it.key in BarcodeMetadataKey.values().map { it.name }
    }.mapKeys { BarcodeMetadataKey.valueOf(it.key) }

    /**
     * Maps the core's integer code to a BarcodeType; 9, 16, negatives and anything above 21 hit
     * error(), so an unknown code makes construction throw IllegalStateException.
     */
    private fun typeFromInt(int: Int): BarcodeType {
        return when (int) {
            0 -> BarcodeType.AZTEC
            1 -> BarcodeType.CODABAR
            2 -> BarcodeType.CODE_39
            3 -> BarcodeType.CODE_93
            4 -> BarcodeType.CODE_128
            5 -> BarcodeType.DATA_MATRIX
            6 -> BarcodeType.EAN_8
            7 -> BarcodeType.EAN_13
            8 -> BarcodeType.ITF
            10 -> BarcodeType.PDF_417
            11 -> BarcodeType.QR_CODE
            12 -> BarcodeType.RSS_14
            13 -> BarcodeType.RSS_EXPANDED
            14 -> BarcodeType.UPC_A
            15 -> BarcodeType.UPC_E
            17 -> BarcodeType.MSI_PLESSEY
            18 -> BarcodeType.IATA_2_OF_5
            19 -> BarcodeType.INDUSTRIAL_2_OF_5
            20 -> BarcodeType.CODE_25
            21 -> BarcodeType.MICRO_QR_CODE
            else -> error("Unknown barcode type from core: $int")
        }
    }
}
