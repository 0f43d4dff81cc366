/*
 * Represents one vCard property (its type, type modifiers, values and optional raw text) and
 * writes it to a Parcel in a fixed order that CREATOR reads back in that same order.
 */
package io.gallero.barcodescanner.model.VCard

import android.os.Parcel
import android.os.Parcelable

class VCardDocumentField (
        var type: VCardDocumentFieldType = VCardDocumentFieldType.Custom,
        var typeModifiers: List<String> = emptyList(),
        var values: List<String> = emptyList(),
        var rawText: String? = null
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by its name; valueOf in CREATOR throws IllegalArgumentException if no
        // constant has that name.
        parcel.writeString(type.name)
        parcel.writeStringList(typeModifiers)
        parcel.writeStringList(values)
        parcel.writeString(rawText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VCardDocumentField> {
            override fun createFromParcel(parcel: Parcel) = with (parcel) {
                // Arguments are evaluated left to right, matching the write order of type name,
                // modifiers, values and raw text; rawText may come back null.
                VCardDocumentField(VCardDocumentFieldType.valueOf(readString()), createStringArrayList(), createStringArrayList(), readString())
            }

            override fun newArray(size: Int) = arrayOfNulls<VCardDocumentField>(size)
        }
    }
}
