/*
 * Holds one AAMVA subfile: its type, raw header text and parsed fields. writeToParcel writes the
 * two strings, then the field count, then each field through its own writer. CREATOR reads the
 * strings and calls the field creator once per counted entry, in the order written.
 */
package io.gallero.barcodescanner.model.aamva

import android.os.Parcel
import android.os.Parcelable

data class AAMVADocumentSubfile(
        var subFileType: String = "",
        var subFileRawHeader: String = "",
        var fields: List<AAMVADocumentSubfileField> = emptyList()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subFileType)
        parcel.writeString(subFileRawHeader)
        // The field count is written first so the creator knows how many entries follow
        parcel.writeInt(fields.size)
        for (field in fields) {
            field.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AAMVADocumentSubfile> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // A count of 0 yields an empty field list without reading any further data from
                // the parcel.
                AAMVADocumentSubfile(readString(), readString(), List(readInt()) { AAMVADocumentSubfileField.CREATOR.createFromParcel(parcel) })
            }

            override fun newArray(size: Int) = arrayOfNulls<AAMVADocumentSubfile>(size)
        }
    }
}
