/*
 * Parcelable holder of a document format name and a parse-success flag; writeToParcel stores them
 * as a string then an int, and CREATOR must read them back in that same order.
 */
package io.gallero.barcodescanner.model

import android.os.Parcel
import android.os.Parcelable

open class BarCodeFormattedResult @JvmOverloads constructor(val documentFormat: String, var parsedSuccessful: Boolean = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(documentFormat)
        parcel.writeInt(if (parsedSuccessful) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BarCodeFormattedResult> {
        /**
         * The `!!` throws if the format string reads back as null, and any nonzero int becomes
         * true.
         */
        override fun createFromParcel(parcel: Parcel): BarCodeFormattedResult =
                BarCodeFormattedResult(parcel.readString()!!, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<BarCodeFormattedResult?> = arrayOfNulls(size)
    }
}
