package io.gallero.sdk.persistence

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.process.ImageFilterTuneType

/**
 * One tune applied to a page image, with its value inside the tune type's range.
 */
data class ImageFilterTuneConfig(val tuneType: ImageFilterTuneType, val value: Float) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tuneType.name)
        dest.writeFloat(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageFilterTuneConfig> = object : Parcelable.Creator<ImageFilterTuneConfig> {
            override fun createFromParcel(source: Parcel): ImageFilterTuneConfig =
                ImageFilterTuneConfig(ImageFilterTuneType.valueOf(source.readString()!!), source.readFloat())

            override fun newArray(size: Int): Array<ImageFilterTuneConfig?> = arrayOfNulls(size)
        }
    }
}
