/*
 * Holds a list of GS1 fields and passes the GS1 format string to BarCodeFormattedResult. It
 * parcels them as a count followed by each field in order, and the creator reads the count and
 * then that many fields through Gs1DocumentField.
 */
package io.gallero.barcodescanner.model.gs1

import android.os.Parcel
import android.os.Parcelable

import io.gallero.barcodescanner.model.BarCodeFormattedResult

internal data class Gs1Document(
    var fields: List<Gs1DocumentField> = listOf()
) : BarCodeFormattedResult(DOCUMENT_FORMAT) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(fields.size)
        fields.forEach { it.writeToParcel(out, flags) }
    }

    companion object {

        const val DOCUMENT_FORMAT = "GS1"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Gs1Document> {

            override fun createFromParcel(input: Parcel): Gs1Document {
                // An empty list is written as a single 0, so the loop runs zero times and an empty
                // document is returned.
                val fieldsCount = input.readInt()
                val fields = ArrayList<Gs1DocumentField>(fieldsCount)
                for (i in 0 until fieldsCount) {
                    fields.add(Gs1DocumentField.CREATOR.createFromParcel(input))
                }
                return Gs1Document(fields)
            }

            override fun newArray(size: Int): Array<Gs1Document?> {
                return arrayOfNulls(size)
            }
        }

    }
}
