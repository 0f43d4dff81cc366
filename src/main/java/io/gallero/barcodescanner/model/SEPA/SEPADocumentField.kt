/*
 * Pairs a SEPA field type, defaulting to ServiceTag, with a text value and parcels both as
 * strings: first the enum constant name, then the value, read back in that order.
 */
package io.gallero.barcodescanner.model.SEPA

import android.os.Parcel
import android.os.Parcelable

data class SEPADocumentField(var type: SEPADocumentFieldType = SEPADocumentFieldType.ServiceTag,
                             var value: String = "") : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(value)
    }

    override fun describeContents() =
        0

    class Creator : Parcelable.Creator<SEPADocumentField> {
        /**
         * valueOf throws if the stored name matches no constant, and a null string fails at the !!
         * check.
         */
        override fun createFromParcel(parcel: Parcel): SEPADocumentField =
            SEPADocumentField(
                SEPADocumentFieldType.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<SEPADocumentField?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SEPADocumentField> = Creator()
    }
}
