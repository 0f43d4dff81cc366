package io.gallero.sdk.vin

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

/**
 * A vehicle identification number read from an image, with the recognition confidence and whether
 * its check digit validated.
 */
data class VinScanResult(
    val rawText: String,
    val confidenceValue: Double,
    val validationSuccessful: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Written in constructor order; ParcelCreator kind 7 reads them back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rawText)
        dest.writeDouble(confidenceValue)
        dest.writeInt(if (validationSuccessful) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VinScanResult> = ParcelCreator(7)
    }
}
