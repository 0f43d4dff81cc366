/*
 * Rotation operation by whole quarter turns; the degree count is validated at construction and is
 * the only value parceled.
 */
package io.gallero.sdk.process

import android.os.Parcel
import android.os.Parcelable

public data class RotateOperation(val degrees: Int) : Operation(OperationType.ROTATE) {

    init {
        // Accepts 0, 90, 180, 270, 360 and so on; -90 or 45 throws IllegalArgumentException,
        // including when a Parcel is read back.
        require(degrees%90==0 && degrees>=0) {
            "value should be positive and divisible to 90"
        }
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(degrees)
    }

    override fun describeContents(): Int = 0


    class Creator : Parcelable.Creator<RotateOperation> {

        override fun createFromParcel(parcel: Parcel): RotateOperation {
            return RotateOperation(parcel.readInt())
        }

        override fun newArray(size: Int): Array<RotateOperation?> {
            return arrayOfNulls(size)
        }

    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<RotateOperation>  = Creator()
    }
}
