/*
 * Stores one prescription field's text and its optional type, and flattens them to and from a
 * Parcel. The value string goes first, then a 0 or 1 flag that tells whether a type name follows,
 * so a null type writes no string.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanSubheadingPrescriptionField(
    var value: String = "",
    var type: DEMedicalPlanSubheadingPrescriptionFieldType? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(type!!.name)
        }
    }

    class Creator : Parcelable.Creator<DEMedicalPlanSubheadingPrescriptionField> {
        override fun createFromParcel(parcel: Parcel): DEMedicalPlanSubheadingPrescriptionField {
            // The assertion holds because value is a non-null String that writeToParcel writes
            // before anything else.
            val value = parcel.readString()!!
            // A 0 flag means no type name was written, so reading stops here; otherwise the next
            // string must match a constant name or valueOf throws.
            if (parcel.readInt() == 0) return DEMedicalPlanSubheadingPrescriptionField(value, null)
            return DEMedicalPlanSubheadingPrescriptionField(
                value,
                DEMedicalPlanSubheadingPrescriptionFieldType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<DEMedicalPlanSubheadingPrescriptionField?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DEMedicalPlanSubheadingPrescriptionField> = Creator()
    }
}
