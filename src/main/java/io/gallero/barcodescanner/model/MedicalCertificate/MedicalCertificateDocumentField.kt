/*
 * Pairs an optional field type with a text value and serializes the pair for parcels. The type
 * travels as its enum constant name behind a presence flag, and the value always follows, so the
 * reader consumes the data in exactly the write order.
 */
package io.gallero.barcodescanner.model.MedicalCertificate

import android.os.Parcel
import android.os.Parcelable

data class MedicalCertificateDocumentField(var type: MedicalCertificateDocumentFieldType? = null,
                                           var value: String = ""): Parcelable{

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a missing type, 1 a present one
        val type = type
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
        dest.writeString(value)
    }

    override fun describeContents() =
        0

    class Creator : Parcelable.Creator<MedicalCertificateDocumentField> {
        /**
         * Arguments are evaluated left to right, so the flag and type name are read before the
         * value. A stored name that matches no constant makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): MedicalCertificateDocumentField =
            MedicalCertificateDocumentField(
                if (parcel.readInt() == 0) null
                else MedicalCertificateDocumentFieldType.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<MedicalCertificateDocumentField?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicalCertificateDocumentField> = Creator()
    }
}
