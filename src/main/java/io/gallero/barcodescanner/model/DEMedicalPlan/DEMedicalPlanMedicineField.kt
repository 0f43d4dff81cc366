/*
 * Holds one medicine entry as a text value paired with its field type, and makes it Parcelable. It
 * is written as two strings, the value and then the enum constant's name, and the Creator reads
 * them back in that same order.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanMedicineField(@JvmField var value: String = "",
                                      @JvmField var type: DEMedicalPlanMedicineFieldType) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(value)
        writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DEMedicalPlanMedicineField> = Creator()
    }

    class Creator : Parcelable.Creator<DEMedicalPlanMedicineField> {
        /**
         * valueOf throws IllegalArgumentException for a name that matches no
         * DEMedicalPlanMedicineFieldType constant, and either !! throws if a null string was read.
         */
        override fun createFromParcel(parcel: Parcel): DEMedicalPlanMedicineField =
            DEMedicalPlanMedicineField(parcel.readString()!!,
                DEMedicalPlanMedicineFieldType.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<DEMedicalPlanMedicineField?> = arrayOfNulls(size)
    }
}
