/*
 * Holds one SwissQR field as a type plus its string value, and writes both to a Parcel as two
 * strings: the type's enum name, then the value.
 */
package io.gallero.barcodescanner.model.swissqr

import android.os.Parcel
import android.os.Parcelable

data class SwissQRDocumentField(
    var type: SwissQRDocumentFieldType = SwissQRDocumentFieldType.Amount,
    var value: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SwissQRDocumentField> {
            // Reads in write order; a null string or an unknown type name makes the read fail.
            override fun createFromParcel(parcel: Parcel) = SwissQRDocumentField(
                type = SwissQRDocumentFieldType.valueOf(parcel.readString()!!),
                value = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<SwissQRDocumentField?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 0 means no file descriptors are written to the Parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(value)
    }
}
