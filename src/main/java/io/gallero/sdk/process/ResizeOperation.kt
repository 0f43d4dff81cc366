/*
 * Resize operation whose only state, maxSize, is all that goes through a Parcel.
 */
package io.gallero.sdk.process

import android.os.Parcel
import android.os.Parcelable

public data class ResizeOperation(val maxSize: Int): Operation(OperationType.RESIZE) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(maxSize)
    }

    override fun describeContents(): Int = 0

    /**
     * Rebuilds the operation from one int, so the read order must match writeToParcel.
     */
    class Creator : Parcelable.Creator<ResizeOperation> {

        override fun createFromParcel(parcel: Parcel): ResizeOperation {
            return ResizeOperation(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ResizeOperation?> {
            return arrayOfNulls(size)
        }

    }

    public companion object {
        /**
         * Exposed as a static field for Parcelable lookup.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<ResizeOperation>  = Creator()
    }
}
