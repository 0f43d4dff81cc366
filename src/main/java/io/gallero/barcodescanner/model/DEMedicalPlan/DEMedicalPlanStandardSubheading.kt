/*
 * Parcels a subheading made of four lists in a fixed order. The notes use the built-in string-list
 * encoding. Fields, medicines and prescriptions are each written as an int count followed by each
 * element's own encoding. createFromParcel reads the four sections in exactly the order they were
 * written. Counts and elements share one stream, so adding, dropping or reordering a section on
 * only one side shifts every later read.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanStandardSubheading(
    @JvmField var generalNotes: List<String> = emptyList(),
    @JvmField var fields: List<DEMedicalPlanStandardSubheadingField> = emptyList(),
    @JvmField var medicines: List<DEMedicalPlanMedicine> = emptyList(),
    @JvmField var prescriptions: List<DEMedicalPlanSubheadingPrescription> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList stores its own length, so no separate count is written before the notes.
        parcel.writeStringList(generalNotes)
        // Each list is written as its size followed by its elements
        parcel.writeInt(fields.size)
        for (field in fields) {
            field.writeToParcel(parcel, flags)
        }
        parcel.writeInt(medicines.size)
        for (medicine in medicines) {
            medicine.writeToParcel(parcel, flags)
        }
        parcel.writeInt(prescriptions.size)
        for (prescription in prescriptions) {
            prescription.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DEMedicalPlanStandardSubheading> {
        override fun createFromParcel(parcel: Parcel): DEMedicalPlanStandardSubheading {
            // The !! holds for parcels written above, because generalNotes is a non-null list and
            // is never written as null.
            val generalNotes = parcel.createStringArrayList()!!
            val fieldsSize = parcel.readInt()
            val fields = ArrayList<DEMedicalPlanStandardSubheadingField>(fieldsSize)
            for (i in 0 until fieldsSize) {
                fields.add(DEMedicalPlanStandardSubheadingField.CREATOR.createFromParcel(parcel))
            }
            // This int is the medicine count only because every field has already been read. For
            // example, with 2 fields, 1 medicine and 0 prescriptions, the stream after the notes
            // is 2, field, field, 1, medicine, 0.
            val medicinesSize = parcel.readInt()
            val medicines = ArrayList<DEMedicalPlanMedicine>(medicinesSize)
            for (i in 0 until medicinesSize) {
                medicines.add(DEMedicalPlanMedicine.CREATOR.createFromParcel(parcel))
            }
            // This count follows the last medicine. If any medicine creator reads more or fewer
            // bytes than its writer wrote, this value and every later read come out wrong.
            val prescriptionsSize = parcel.readInt()
            val prescriptions = ArrayList<DEMedicalPlanSubheadingPrescription>(prescriptionsSize)
            for (i in 0 until prescriptionsSize) {
                prescriptions.add(DEMedicalPlanSubheadingPrescription.CREATOR.createFromParcel(parcel))
            }
            return DEMedicalPlanStandardSubheading(generalNotes, fields, medicines, prescriptions)
        }

        override fun newArray(size: Int): Array<DEMedicalPlanStandardSubheading?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DEMedicalPlanStandardSubheading> = Creator()
    }
}
