/*
 * Holds a named set of scanned pages with an enabled flag and a PDF page size, and flattens them
 * into a Parcel in a fixed order that any reader must follow.
 */
package io.gallero.sdk.entity

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.PDFPageSize

class SnappingDraft(
    val pages: List<Page>,
    var draftName: String?,
    val enabled: Boolean,
    val pageSize: PDFPageSize,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SnappingDraft> = ParcelCreator(6)
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // the list size is written first, then each page
        dest.writeInt(pages.size)
        for (item in pages) {
            item.writeToParcel(dest, flags)
        }
        dest.writeString(this.draftName)
        // The Boolean is written as an int, 1 for true and 0 for false.
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeString(this.pageSize.name)
    }
    override fun describeContents(): Int {
        return 0
    }
}
