/*
 * Holds a list of SEPA fields tagged with the format "SEPA" and parcels it. The writer emits the
 * field count and then each field. Creator reads the count and rebuilds that many fields through
 * the field CREATOR, so read and write order must match.
 */
package io.gallero.barcodescanner.model.SEPA

import android.os.Parcel
import android.os.Parcelable
import io.gallero.barcodescanner.model.BarCodeFormattedResult

/**
 * The generated equals, hashCode and copy cover only fields, since it is the sole
 * primary-constructor property.
 */
data class SEPADocument(var fields: List<SEPADocumentField> = emptyList()): BarCodeFormattedResult(DOCUMENT_FORMAT) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The field count is written first, followed by each field
        dest.writeInt(fields.size)
        for (field in fields) {
            field.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<SEPADocument> {
        override fun createFromParcel(parcel: Parcel): SEPADocument {
            val size = parcel.readInt()
            val list = ArrayList<SEPADocumentField>(size)
            for (i in 0 until size) {
                list.add(SEPADocumentField.CREATOR.createFromParcel(parcel))
            }
            return SEPADocument(list)
        }

        override fun newArray(size: Int): Array<SEPADocument?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SEPADocument> = Creator()

        const val DOCUMENT_FORMAT: String = "SEPA"
    }

}
