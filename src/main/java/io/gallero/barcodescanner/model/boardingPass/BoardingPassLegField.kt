/*
 * Parcels a single leg field as two strings, the enum constant's name followed by the value, and
 * reads them back in that order.
 */
package io.gallero.barcodescanner.model.boardingPass

import android.os.Parcel
import android.os.Parcelable

internal data class BoardingPassLegField(
    var type: BoardingPassDocumentFieldType,
    var value: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<BoardingPassLegField> {
        override fun createFromParcel(input: Parcel): BoardingPassLegField {
            // The type is restored by name through valueOf, which throws if the string matches no
            // constant of BoardingPassDocumentFieldType.
            return BoardingPassLegField(
                type = BoardingPassDocumentFieldType.valueOf(input.readString()!!),
                value = input.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BoardingPassLegField?> {
            return arrayOfNulls(size)
        }
    }
}
