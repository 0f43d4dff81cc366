/*
 * Holds one doctor entry as a text value paired with its field type, and makes it Parcelable.
 * writeToParcel writes the value and then the enum constant's name as two strings, and the Creator
 * reads them back in that same order, so both must change together.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanDoctorField(@JvmField var value: String = "",
                                    @JvmField var type: DEMedicalPlanDoctorFieldType) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DEMedicalPlanDoctorField> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(value)
        writeString(type.name)
    }

    class Creator : Parcelable.Creator<DEMedicalPlanDoctorField> {
        /**
         * valueOf throws IllegalArgumentException if the stored name matches no constant, for
         * example after a constant is renamed, and either !! throws if a null string was read.
         */
        override fun createFromParcel(parcel: Parcel): DEMedicalPlanDoctorField =
            DEMedicalPlanDoctorField(parcel.readString()!!,
                DEMedicalPlanDoctorFieldType.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<DEMedicalPlanDoctorField?> = arrayOfNulls(size)
    }
}
