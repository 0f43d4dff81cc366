/*
 * Holds one recognized card field and makes it Parcelable. The Int constructor maps a numeric type
 * code to the enum. writeToParcel stores the enum by name, then value and confidence, and Creator
 * reads them back in that same order.
 */
package io.gallero.hicscanner.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Health insurance card field consist of a [HealthInsuranceCardFieldType] type, a [value], and a [confidence].
 */
data class HealthInsuranceCardField(
    val type: HealthInsuranceCardFieldType,
    val value: String,
    val confidence: Double
) : Parcelable {

    /**
     * Lets callers pass a numeric type code instead of the enum, e.g. 3 becomes
     * PERSONAL_IDENTIFICATION_NUMBER.
     */
    constructor(type: Int, value: String, confidence: Double) : this(
        healthInsuranceCardFieldTypeFromInt(type),
        value,
        confidence
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The name rather than the ordinal is written, so reading depends on valueOf finding
        // exactly this name in HealthInsuranceCardFieldType.
        out.writeString(type.name)
        out.writeString(value)
        out.writeDouble(confidence)
    }

    class Creator : Parcelable.Creator<HealthInsuranceCardField> {
        /**
         * Reads in write order: type name, value, confidence. A name not in the enum makes valueOf
         * throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): HealthInsuranceCardField =
            HealthInsuranceCardField(
                type = HealthInsuranceCardFieldType.valueOf(parcel.readString()),
                value = parcel.readString(),
                confidence = parcel.readDouble()
            )

        override fun newArray(size: Int): Array<HealthInsuranceCardField?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HealthInsuranceCardField> = Creator()

        @JvmStatic
        private fun healthInsuranceCardFieldTypeFromInt(value: Int): HealthInsuranceCardFieldType =
            when (value) {
                // Codes 1 to 8 each map to their own type; every other value, e.g. 0, 9 or -1,
                // falls through to SURNAME.
                1 -> HealthInsuranceCardFieldType.GIVEN_NAME
                2 -> HealthInsuranceCardFieldType.DATE_OF_BIRTH
                3 -> HealthInsuranceCardFieldType.PERSONAL_IDENTIFICATION_NUMBER
                4 -> HealthInsuranceCardFieldType.INSTITUTION_NUMBER
                5 -> HealthInsuranceCardFieldType.INSTITUTION_NAME
                6 -> HealthInsuranceCardFieldType.CARD_NUMBER
                7 -> HealthInsuranceCardFieldType.CARD_EXPIRATION_DATE
                8 -> HealthInsuranceCardFieldType.COUNTRY
                else -> HealthInsuranceCardFieldType.SURNAME
            }
    }
}
