package app.parcel2

// The scanner SDK's branches of the merged creator in ParcelCreator.kt beside it, split off so that
// they build: ParcelCreator.kt keeps the libraries' own branches as the first commit wrote them and
// stays out of the build (the real libraries bring their own creators).

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.persistence.ImageFilterTuneConfig
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageImageSource
import io.gallero.sdk.process.ImageFilterType

/**
 * One creator serves many types, picked by `kind`. `createFromParcel` and `newArray` must map each
 * `kind` to the same type; any other kind throws.
 */
class ParcelCreator<T>(val kind: Int) : Parcelable.Creator<T> {
    /**
     * Each branch must read fields in exactly the order the matching writer wrote them, because a
     * Parcel has no field names. A single misplaced read shifts every later value.
     */
    override fun createFromParcel(parcel: Parcel): T? = when (kind) {
        17 -> {
            val baseName = parcel.readString()

            // Count-prefixed list. A count of 0 or less yields an empty list.
            val imagePolygons = IntRange(1, parcel.readInt()).map {
                parcel.readParcelable<PointF>(Page::class.java.classLoader)!!
            }

            val detectionStatus = DetectionStatus.valueOf(parcel.readString()!!)
            val filter = ImageFilterType.valueOf(parcel.readString()!!)
            // Only an empty serializable slot is accepted here.
            if (parcel.readSerializable() != null) {
                throw ClassCastException()
            }
            val tunes = IntRange(1, parcel.readInt()).map {
                parcel.readParcelable<ImageFilterTuneConfig>(Page::class.java.classLoader)!!
            }
            val filterOrder = parcel.readInt()
            // The filter order is read before the image source name, and both follow the tunes
            // list.
            val imageSource = PageImageSource.valueOf(parcel.readString()!!)
            Page(
                baseName!!,
                imagePolygons.toMutableList(),
                detectionStatus,
                filter,
                tunes,
                filterOrder,
                imageSource
            ) as T
        }
        else -> throw IllegalArgumentException("No parcelable type for kind $kind")
    }

    /**
     * Must mirror the `kind` mapping in `createFromParcel`, so that arrays of this type have the
     * matching element type.
     */
    override fun newArray(size: Int): Array<T?> = when(kind) {
        17 -> arrayOfNulls<Page>(size) as Array<T?>
        else -> throw IllegalArgumentException("No parcelable type for kind $kind")
    }
}
