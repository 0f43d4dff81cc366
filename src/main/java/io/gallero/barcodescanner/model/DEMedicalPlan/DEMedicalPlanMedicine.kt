/*
 * Describes one medicine in a plan as a list of typed fields plus a list of substances, and makes
 * it Parcelable. Each list goes into the parcel as its element count followed by its elements,
 * with the fields first and the substances second. The Creator reads the lists back in that same
 * order through the element types' CREATORs.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanMedicine(@JvmField var fields: List<DEMedicalPlanMedicineField> = emptyList(),
                                 @JvmField var substances: List<DEMedicalPlanMedicineSubstance> = emptyList()) : Parcelable {

    override fun toString(): String = buildString {
        append("DEMedicalPlanMedicine").append("(")
        append("fields=").append(fields).append(", ")
        append("substances=").append(substances)
        append(")")
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // each list is written as its element count followed by the elements
        writeInt(fields.size)
        fields.forEach { it.writeToParcel(this, flags) }
        writeInt(substances.size)
        substances.forEach { it.writeToParcel(this, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DEMedicalPlanMedicine> = Creator()
    }

    class Creator : Parcelable.Creator<DEMedicalPlanMedicine> {
        /**
         * The whole fields list has to be read before the substance count. For example, two fields
         * and no substances are written as 2, field, field, 0, so reading substanceCount first
         * would pick up the 2 instead of the 0.
         */
        override fun createFromParcel(parcel: Parcel): DEMedicalPlanMedicine {
            val fieldCount = parcel.readInt()
            val fields = ArrayList<DEMedicalPlanMedicineField>(fieldCount)
            for (i in 0 until fieldCount) {
                fields.add(DEMedicalPlanMedicineField.CREATOR.createFromParcel(parcel))
            }
            val substanceCount = parcel.readInt()
            val substances = ArrayList<DEMedicalPlanMedicineSubstance>(substanceCount)
            for (i in 0 until substanceCount) {
                // Each substance is read through its own Creator, which has to read exactly what
                // the substance's writeToParcel wrote so that the next element starts in the right
                // place.
                substances.add(DEMedicalPlanMedicineSubstance.CREATOR.createFromParcel(parcel))
            }
            return DEMedicalPlanMedicine(fields, substances)
        }

        override fun newArray(size: Int): Array<DEMedicalPlanMedicine?> = arrayOfNulls(size)
    }
}
