/*
 * Parcels one subheading field as two strings, its value and then its type constant's name, and
 * reads them back in the same order.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanStandardSubheadingField(
    @JvmField var value: String = "",
    @JvmField var type: DEMedicalPlanStandardSubheadingFieldType
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DEMedicalPlanStandardSubheadingField> {
        override fun createFromParcel(parcel: Parcel): DEMedicalPlanStandardSubheadingField {
            return DEMedicalPlanStandardSubheadingField(
                parcel.readString()!!,
                DEMedicalPlanStandardSubheadingFieldType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<DEMedicalPlanStandardSubheadingField?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DEMedicalPlanStandardSubheadingField> = Creator()
    }
}
