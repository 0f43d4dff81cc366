/*
 * A filter step parcelled as the filter's enum name and rebuilt from that name.
 */
package io.gallero.sdk.process

import android.os.Parcel
import android.os.Parcelable

public data class FilterOperation(
    public val filterType: ImageFilterType
) : Operation(OperationType.FILTER) {

    public override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing the name rather than the code ties the parcel to the constant names of
        // ImageFilterType.
        out.writeString(filterType.name)
    }

    public override fun describeContents(): Int {
        return 0
    }

    class Creator: Parcelable.Creator<FilterOperation> {
        public override fun createFromParcel(parcel: Parcel): FilterOperation {
            // A null string fails with a NullPointerException, and a name that matches no
            // ImageFilterType constant makes valueOf throw IllegalArgumentException.
            val filterType: String = parcel.readString()!!
            return FilterOperation(ImageFilterType.valueOf(filterType))
        }

        public override fun newArray(size: Int): Array<FilterOperation?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField val CREATOR: Parcelable.Creator<FilterOperation> = Creator()
    }
}
