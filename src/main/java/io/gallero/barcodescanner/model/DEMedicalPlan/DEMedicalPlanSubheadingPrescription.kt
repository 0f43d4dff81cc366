/*
 * Holds a list of prescription subheading fields and lets Android pass it between components
 * through a Parcel. writeToParcel writes the field count and then has each field write itself in
 * order. Creator reads that count and rebuilds the same number of fields, in the same order,
 * through the field's CREATOR, so both sides must keep the same layout.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanSubheadingPrescription(
    var fields: List<DEMedicalPlanSubheadingPrescriptionField> = listOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The item count precedes the items.
        out.writeInt(fields.size)
        for (field in fields) {
            field.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<DEMedicalPlanSubheadingPrescription> {
        override fun createFromParcel(parcel: Parcel): DEMedicalPlanSubheadingPrescription {
            // A list of two fields is written as 2 followed by both field records, so reading 2
            // here drives two reads in the loop below.
            val size = parcel.readInt()
            val fields = ArrayList<DEMedicalPlanSubheadingPrescriptionField>(size)
            repeat(size) {
                fields.add(DEMedicalPlanSubheadingPrescriptionField.CREATOR.createFromParcel(parcel))
            }
            return DEMedicalPlanSubheadingPrescription(fields)
        }

        override fun newArray(size: Int): Array<DEMedicalPlanSubheadingPrescription?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DEMedicalPlanSubheadingPrescription> = Creator()
    }
}
