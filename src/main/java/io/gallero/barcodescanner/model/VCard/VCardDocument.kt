/*
 * Holds a vCard parsed from a barcode as an ordered list of fields and flattens it into an Android
 * Parcel. CREATOR must read back exactly what writeToParcel wrote, in the same order, with each
 * field's bytes written by that field itself.
 */
package io.gallero.barcodescanner.model.VCard

import android.os.Parcel
import android.os.Parcelable

import io.gallero.barcodescanner.model.BarCodeFormattedResult

class VCardDocument(
        var fields: List<VCardDocumentField> = emptyList()
) : BarCodeFormattedResult(VCardDocument.DOCUMENT_FORMAT), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The field count is written first so the creator knows how many entries follow
        parcel.writeInt(fields.size)
        for (field in fields) {
            field.writeToParcel(parcel, flags)
        }
    }

    companion object {
        const val DOCUMENT_FORMAT = "VCard"

        @JvmField
        val CREATOR = object : Parcelable.Creator<VCardDocument> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // List(n) runs the lambda n times in index order, so a count of 3 reads three
                // fields back-to-back from the current parcel position.
                VCardDocument(List(readInt()) { VCardDocumentField.CREATOR.createFromParcel(parcel) })
            }

            override fun newArray(size: Int) = arrayOfNulls<VCardDocument>(size)
        }
    }
}
