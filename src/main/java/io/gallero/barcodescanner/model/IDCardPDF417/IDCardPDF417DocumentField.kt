/*
 * Holds one ID card field as an optional type and a text value, and writes them to and reads them
 * from a Parcel. Unlike the prescription field, the type comes first: a 0 flag for null, or 1
 * followed by the enum name, then the value string.
 */
package io.gallero.barcodescanner.model.IDCardPDF417

import android.os.Parcel
import android.os.Parcelable

data class IDCardPDF417DocumentField(
    var type: IDCardPDF417DocumentFieldType? = null,
    var value: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(type!!.name)
        }

        out.writeString(value)
    }

    class Creator : Parcelable.Creator<IDCardPDF417DocumentField> {
        override fun createFromParcel(parcel: Parcel): IDCardPDF417DocumentField {
            // Kotlin evaluates arguments left to right, so the flag and type name are read before
            // the value string, matching the write order.
            return IDCardPDF417DocumentField(
                if (parcel.readInt() == 0) null else IDCardPDF417DocumentFieldType.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<IDCardPDF417DocumentField>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IDCardPDF417DocumentField> = Creator()
    }
}
