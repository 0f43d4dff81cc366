/*
 * Parcels one substance field as two strings: the value first, then the name of its type constant.
 * createFromParcel reads them back in that same order.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

data class DEMedicalPlanMedicineSubstanceField(
    @JvmField var value: String = "",
    @JvmField var type: DEMedicalPlanMedicineSubstanceFieldType
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DEMedicalPlanMedicineSubstanceField> {
        override fun createFromParcel(parcel: Parcel): DEMedicalPlanMedicineSubstanceField {
            return DEMedicalPlanMedicineSubstanceField(
                parcel.readString()!!,
                DEMedicalPlanMedicineSubstanceFieldType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<DEMedicalPlanMedicineSubstanceField?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DEMedicalPlanMedicineSubstanceField> = Creator()
    }
}
