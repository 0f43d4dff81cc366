/*
 * Turns a medicine substance into a Parcel and back. It writes the number of fields, then each
 * field's own encoding, and rebuilds the list by reading that count and calling the field creator
 * that many times. The read loop must consume exactly what the write loop produced, in the same
 * order.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanMedicineSubstance(
    @JvmField var fields: List<DEMedicalPlanMedicineSubstanceField> = listOf()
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

    class Creator : Parcelable.Creator<DEMedicalPlanMedicineSubstance> {
        override fun createFromParcel(parcel: Parcel): DEMedicalPlanMedicineSubstance {
            val size = parcel.readInt()
            val list = ArrayList<DEMedicalPlanMedicineSubstanceField>(size)
            for (i in 0 until size) {
                // Each call reads one field, its value string and then its type name, so the next
                // loop pass starts at the following field.
                list.add(DEMedicalPlanMedicineSubstanceField.CREATOR.createFromParcel(parcel))
            }
            return DEMedicalPlanMedicineSubstance(list)
        }

        override fun newArray(size: Int): Array<DEMedicalPlanMedicineSubstance?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DEMedicalPlanMedicineSubstance> = Creator()
    }
}
