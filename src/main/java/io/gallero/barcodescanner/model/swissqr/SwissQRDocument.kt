/*
 * Describes a scanned SwissQR code: a format version and an ordered list of typed fields. It sends
 * both through a Parcel. The layout is the version's enum name, then the field count, then each
 * field in the layout SwissQRDocumentField writes. CREATOR reads the same layout back in the same
 * order.
 */
package io.gallero.barcodescanner.model.swissqr

import android.os.Parcel
import android.os.Parcelable

import io.gallero.barcodescanner.model.BarCodeFormattedResult

import java.util.ArrayList

data class SwissQRDocument(
    var version: SwissQRVersion = SwissQRVersion.V2_1,
    var fields: List<SwissQRDocumentField> = emptyList()
) : BarCodeFormattedResult(DOCUMENT_FORMAT) {
    companion object {
        const val DOCUMENT_FORMAT = "SwissQR"

        @JvmField
        val CREATOR = object : Parcelable.Creator<SwissQRDocument> {
            override fun createFromParcel(parcel: Parcel): SwissQRDocument {
                // Fails if the string is null (the !! check) or is not the name of a
                // SwissQRVersion constant (valueOf).
                val version = SwissQRVersion.valueOf(parcel.readString()!!)
                val size = parcel.readInt()
                // Sized from the written count so the list needs no resizing; a count of 0 gives
                // an empty field list.
                val fields = ArrayList<SwissQRDocumentField>(size)
                repeat(size) { fields.add(SwissQRDocumentField.CREATOR.createFromParcel(parcel)) }
                return SwissQRDocument(version = version, fields = fields)
            }

            override fun newArray(size: Int): Array<SwissQRDocument?>{
                return arrayOfNulls(size)
            }
        }
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version.name)
        parcel.writeInt(fields.size)
        for (field in fields) {
            field.writeToParcel(parcel, flags)
        }
    }
}
