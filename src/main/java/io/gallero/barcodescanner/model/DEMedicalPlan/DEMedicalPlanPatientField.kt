/*
 * Parcels one patient field as its value string followed by its type constant's name, and reads
 * the two back in the same order.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanPatientField(
    @JvmField var value: String = "",
    @JvmField var type: DEMedicalPlanPatientFieldType
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DEMedicalPlanPatientField> {
        override fun createFromParcel(parcel: Parcel): DEMedicalPlanPatientField {
            return DEMedicalPlanPatientField(
                parcel.readString()!!,
                DEMedicalPlanPatientFieldType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<DEMedicalPlanPatientField?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DEMedicalPlanPatientField> = Creator()
    }
}
