/*
 * Groups the doctor entries of a medical plan into one list and makes that list Parcelable.
 * writeToParcel writes each entry inline through the entry's own writeToParcel, and the Creator
 * reads the entries back through DEMedicalPlanDoctorField.CREATOR in the same order.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanDoctorInformation(@JvmField var fields: List<DEMedicalPlanDoctorField> = emptyList()) : Parcelable {

    /**
     * Replaces the data-class default but gives the same shape, so each field is printed by its
     * own toString.
     */
    override fun toString(): String = buildString {
        append("DEMedicalPlanDoctorInformation").append("(")
        append("fields=").append(fields)
        append(")")
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // element count precedes the elements
        writeInt(fields.size)
        fields.forEach { it.writeToParcel(this, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DEMedicalPlanDoctorInformation> = Creator()
    }

    class Creator : Parcelable.Creator<DEMedicalPlanDoctorInformation> {
        override fun createFromParcel(parcel: Parcel): DEMedicalPlanDoctorInformation {
            // The count written first tells the loop how many entries to read; an empty list
            // writes 0 and reads back as an empty list.
            val size = parcel.readInt()
            val list = ArrayList<DEMedicalPlanDoctorField>(size)
            for (i in 0 until size) {
                // Each entry's Creator reads exactly the two strings its writeToParcel wrote,
                // which leaves the parcel positioned at the next entry.
                list.add(DEMedicalPlanDoctorField.CREATOR.createFromParcel(parcel))
            }
            return DEMedicalPlanDoctorInformation(list)
        }

        override fun newArray(size: Int): Array<DEMedicalPlanDoctorInformation?> = arrayOfNulls(size)
    }
}
