package io.gallero.sdk.barcode.entity

import android.os.Parcelable
import io.gallero.barcodescanner.model.BarCodeFormattedResult
import kotlinx.parcelize.Parcelize

/**
 * This is a plain class, not a data class, so equality is by identity and the array fields are
 * never compared by content.
 */
@Parcelize
class BarcodeItem(
    /**
     * The barcode's text.
     */
    val text: String,
    /**
     * The raw bytes as encoded in the barcode.
     */
    val rawBytes: ByteArray,
    /**
     * Orientation of the barcode.
     */
    val orientation: Int,
    /**
     * Points of the barcode in the image.
     */
    val points: Array<ResultPoint>,

    /**
     * The [BarcodeFormat] of the barcode.
     */
    val format: BarcodeFormat,

    /**
     * The formatted result.
     */
    val formattedResult: BarCodeFormattedResult?,

    /**
     * The formatted data.
     */
    val formattedData: BarcodeFormattedData?,

    /**
     * Metadata of the barcode.
     */
    val metadata: LinkedHashMap<BarcodeMetadataKey, String>
) : Parcelable {

    /**
     * Gets text and, if present, the UPC/EAN extension of the barcode
     */
    fun getTextWithExtension(): String {
        // The map values are non-null, so a present key always yields text. For example, text
        // "012345" with extension "12" gives "012345 12", joined by one space.
        return when (metadata.containsKey(BarcodeMetadataKey.UpcEanExtension)) {
            true -> "$text ${metadata[BarcodeMetadataKey.UpcEanExtension]}"
            else -> text
        }
    }

}
