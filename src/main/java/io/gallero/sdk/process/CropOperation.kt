/*
 * A crop described by a polygon of points and passed around as a Parcelable. writeToParcel and the
 * Creator share one layout, a point count followed by each PointF in order, so the two must change
 * together.
 */
package io.gallero.sdk.process

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

public data class CropOperation(public val polygon: List<PointF>) : Operation(OperationType.CROP) {

    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(polygon.size)
        polygon.forEach {
            out.writeParcelable(it, flags)
        }
    }

    public override fun describeContents(): Int {
        return 0
    }

    class Creator: Parcelable.Creator<CropOperation> {
        @Suppress("UNCHECKED_CAST")
        public override fun createFromParcel(parcel: Parcel): CropOperation {
            // This count was written first by writeToParcel; reading more or fewer points than it
            // says would misalign any data that follows in the parcel.
            val size = parcel.readInt()
            val polygon: ArrayList<PointF?> = ArrayList(size)
            for (i in 0 until size) {
                polygon += parcel.readParcelable<PointF>(CropOperation::class.java.classLoader)
            }
            return CropOperation(polygon as List<PointF>)
        }

        public override fun newArray(size: Int): Array<CropOperation?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField val CREATOR: Parcelable.Creator<CropOperation> = Creator()
    }
}
