/*
 * Turns patient information into a Parcel and back as a count-prefixed list of patient fields.
 * Each element uses the field class's own two-string encoding, so the reader calls that creator
 * once per counted entry.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanPatientInformation(
    @JvmField var fields: List<DEMedicalPlanPatientField> = listOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size-prefixed list of fields
        parcel.writeInt(fields.size)
        for (field in fields) {
            field.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DEMedicalPlanPatientInformation> {
        override fun createFromParcel(parcel: Parcel): DEMedicalPlanPatientInformation {
            // For a size of 0 the loop below never runs, and an empty list is returned.
            val size = parcel.readInt()
            val list = ArrayList<DEMedicalPlanPatientField>(size)
            for (i in 0 until size) {
                // Each call consumes one field's value string and type name, which leaves the
                // parcel positioned at the next field.
                list.add(DEMedicalPlanPatientField.CREATOR.createFromParcel(parcel))
            }
            return DEMedicalPlanPatientInformation(list)
        }

        override fun newArray(size: Int): Array<DEMedicalPlanPatientInformation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DEMedicalPlanPatientInformation> = Creator()
    }
}
