/*
 * Parcels one boarding pass leg as a field count followed by each field, written by the field's
 * own writer. The creator reads the fields back in the same order.
 */
package io.gallero.barcodescanner.model.boardingPass

import android.os.Parcel
import android.os.Parcelable

internal data class BoardingPassLeg(
    var fields: List<BoardingPassLegField> = listOf()
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(fields.size)
        fields.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BoardingPassLeg> {

            override fun createFromParcel(input: Parcel): BoardingPassLeg {
                // The count read first sizes the list and bounds the loop, so a count of 0 gives a
                // leg with no fields.
                val fieldsCount = input.readInt()
                val fields = ArrayList<BoardingPassLegField>(fieldsCount)
                for (i in 0 until fieldsCount) {
                    fields.add(BoardingPassLegField.CREATOR.createFromParcel(input))
                }
                return BoardingPassLeg(fields)
            }

            override fun newArray(size: Int): Array<BoardingPassLeg?> {
                return arrayOfNulls(size)
            }
        }
    }
}
