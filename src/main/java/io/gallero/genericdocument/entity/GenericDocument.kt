package io.gallero.genericdocument.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A recognized document: its type name and the recognized fields, by field name, in reading order.
 */
class GenericDocument(
    val type: String,
    val fields: Map<String, String>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeInt(fields.size)
        for ((name, value) in fields) {
            dest.writeString(name)
            dest.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericDocument> = object : Parcelable.Creator<GenericDocument> {
            override fun createFromParcel(source: Parcel): GenericDocument {
                val type = source.readString()!!
                val fields = LinkedHashMap<String, String>()
                repeat(source.readInt()) {
                    fields[source.readString()!!] = source.readString()!!
                }
                return GenericDocument(type, fields)
            }

            override fun newArray(size: Int): Array<GenericDocument?> = arrayOfNulls(size)
        }
    }
}
