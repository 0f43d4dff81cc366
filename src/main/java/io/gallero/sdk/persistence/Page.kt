package io.gallero.sdk.persistence

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.process.ImageFilterType
import java.io.Serializable

/**
 * Page represents a page of the document.
 *
 * @property pageId represents the id of the page
 * @property polygon represents the list of points that indicate the corners of the document on the page
 * @property detectionStatus represents the status of the detection of document, for the current page
 * @property filter image processor filter
 * @property tunes image processor tunes
 * @property filterOrder order of processing filters
 * @property pageImageSource source the page image came from
 */
public class Page(
    public val pageId: String,
    public val polygon: List<PointF>,
    public val detectionStatus: DetectionStatus,
    public val filter: ImageFilterType,
    public val tunes: List<ImageFilterTuneConfig>,
    public val filterOrder: Int,
    public val pageImageSource: PageImageSource
) : Serializable, Parcelable {

    public override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of fields written here is the parcel format, and any reader must consume them in
     * exactly this order. The null serializable written for the image size limit keeps the later
     * fields at their positions, so it cannot be dropped alone.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pageId)
        // The list size goes ahead of the points, so an empty polygon still writes its count.
        out.writeInt(polygon.size)
        polygon.forEach {
            out.writeParcelable(it, flags)
        }
        // Enums are written by name, so renaming a DetectionStatus, ImageFilterType or
        // PageImageSource constant breaks reading existing parcels.
        out.writeString(detectionStatus.name)
        out.writeString(filter.name)
        // The document image size limit is always written as null
        out.writeSerializable(null)
        out.writeInt(tunes.size)
        tunes.forEach {
            out.writeParcelable(it, flags)
        }
        out.writeInt(filterOrder)
        out.writeString(pageImageSource.name)
    }

    public companion object {
        /**
         * Must read back the fields in the same order writeToParcel writes them.
         */
        @JvmField val CREATOR: Parcelable.Creator<Page> = ParcelCreator(17)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Page) return false

        if (pageId != other.pageId) return false
        if (polygon != other.polygon) return false
        if (detectionStatus != other.detectionStatus) return false
        if (filter != other.filter) return false
        if (tunes != other.tunes) return false
        if (filterOrder != other.filterOrder) return false
        if (pageImageSource != other.pageImageSource) return false

        return true
    }

    /**
     * Combines the same fields equals compares, so equal pages always hash equally.
     */
    override fun hashCode(): Int {
        var result = pageId.hashCode()
        result = 31 * result + polygon.hashCode()
        result = 31 * result + detectionStatus.hashCode()
        result = 31 * result + filter.hashCode()
        result = 31 * result + tunes.hashCode()
        result = 31 * result + filterOrder
        result = 31 * result + pageImageSource.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints documentImageSizeLimit as null, the same value writeToParcel always writes.
        return "Page(pageId=$pageId, polygon=$polygon, detectionStatus=$detectionStatus, " +
            "filter=$filter, documentImageSizeLimit=null, " +
            "tunes=$tunes, filterOrder=$filterOrder, pageImageSource=$pageImageSource)"
    }


}
