/*
 * Holds one AAMVA data element: a recognised field type, the type string as read, the decoded
 * value and the raw value, parcelled as four strings in a fixed order.
 */
package io.gallero.barcodescanner.model.aamva

import android.os.Parcel
import android.os.Parcelable

data class AAMVADocumentSubfileField(
        var type: AAMVARecordFieldType = AAMVARecordFieldType.Unknown,
        var typeString: String = "",
        var value: String = "",
        var rawValue: String = ""
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The type is stored as its enum name; valueOf in CREATOR throws IllegalArgumentException
        // if no AAMVARecordFieldType constant has that name.
        parcel.writeString(type.name)
        parcel.writeString(typeString)
        parcel.writeString(value)
        parcel.writeString(rawValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AAMVADocumentSubfileField> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                AAMVADocumentSubfileField(AAMVARecordFieldType.valueOf(readString()), readString(), readString(), readString())
            }

            override fun newArray(size: Int) = arrayOfNulls<AAMVADocumentSubfileField>(size)
        }
    }
}
