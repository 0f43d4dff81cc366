/*
 * Represents a decoded PDF417 ID card barcode as a list of typed fields, passing DOCUMENT_FORMAT
 * to the BarCodeFormattedResult constructor. It is parceled as a field count followed by each
 * field's own record. Creator reads the count and rebuilds the fields in the same order through
 * the field CREATOR.
 */
package io.gallero.barcodescanner.model.IDCardPDF417

import android.os.Parcel
import android.os.Parcelable
import io.gallero.barcodescanner.model.BarCodeFormattedResult

data class IDCardPDF417Document(
    var fields: List<IDCardPDF417DocumentField> = emptyList()
) : BarCodeFormattedResult(DOCUMENT_FORMAT) {

    companion object {
        const val DOCUMENT_FORMAT = "IDCardPDF417"

        /**
         * JvmField exposes CREATOR as a static field, where Android's Parcelable machinery looks
         * it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IDCardPDF417Document> = Creator()
    }

    class Creator : Parcelable.Creator<IDCardPDF417Document> {
        override fun createFromParcel(parcel: Parcel): IDCardPDF417Document {
            val size = parcel.readInt()
            val fields = ArrayList<IDCardPDF417DocumentField>(size)
            repeat(size) {
                fields.add(IDCardPDF417DocumentField.CREATOR.createFromParcel(parcel))
            }
            return IDCardPDF417Document(fields)
        }

        override fun newArray(size: Int): Array<IDCardPDF417Document?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The item count precedes the items.
        out.writeInt(fields.size)
        for (field in fields) {
            field.writeToParcel(out, flags)
        }
    }
}
