/*
 * Holds one GS1 element: its identifier, two texts, raw value, standard flag and validation
 * status. It parcels them as four strings, an int and an enum name, and the creator reads them
 * back in exactly that order.
 */
package io.gallero.barcodescanner.model.gs1

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so a field built without arguments has empty strings, standard
 * false and status FormatInvalid.
 */
internal data class Gs1DocumentField(
    var applicationIdentifier: String = "",
    var description: String = "",
    var dataTitle: String = "",
    var rawValue: String = "",
    var standard: Boolean = false,
    var validationStatus: Gs1SystemElementValidationStatus = Gs1SystemElementValidationStatus.FormatInvalid
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(applicationIdentifier)
        out.writeString(description)
        out.writeString(dataTitle)
        out.writeString(rawValue)
        // The flag is stored as 1 or 0 and read back as true for any nonzero int.
        out.writeInt(if (standard) 1 else 0)
        out.writeString(validationStatus.name)
    }

    companion object CREATOR : Parcelable.Creator<Gs1DocumentField> {

        override fun createFromParcel(input: Parcel): Gs1DocumentField {
            // Each string read is asserted non-null, so a null in any of these slots throws here,
            // and a status name that matches no constant makes valueOf throw.
            return Gs1DocumentField(
                applicationIdentifier = input.readString()!!,
                description = input.readString()!!,
                dataTitle = input.readString()!!,
                rawValue = input.readString()!!,
                standard = input.readInt() != 0,
                validationStatus = Gs1SystemElementValidationStatus.valueOf(input.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Gs1DocumentField?> {
            return arrayOfNulls(size)
        }
    }
}
