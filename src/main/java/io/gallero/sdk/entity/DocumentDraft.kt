/*
 * A Parcelable pairing of a Document, its pages and a PDF page size. The document is written
 * inline through its own writeToParcel, followed by a page count, each page in list order, and
 * finally the page size name. The reader consumes that same sequence, so the three parts must stay
 * in this order in both methods.
 */
package io.gallero.sdk.entity

import android.os.Parcel
import android.os.Parcelable

import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.PDFPageSize

internal data class DocumentDraft(
        val document: Document,
        val pages: List<Page>,
        val pageSize: PDFPageSize,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        document.writeToParcel(out, flags)
        // The count tells createFromParcel how many Page records to read back; two pages write 2
        // and then two records.
        out.writeInt(pages.size)
        pages.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(pageSize.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentDraft> = object : Parcelable.Creator<DocumentDraft> {
            override fun createFromParcel(source: Parcel): DocumentDraft {
                // This reads exactly the fields that Document.writeToParcel wrote, which leaves
                // the parcel positioned at the page count.
                val document = Document.CREATOR.createFromParcel(source)
                val count = source.readInt()
                val pages = ArrayList<Page>(count)
                repeat(count) {
                    pages.add(Page.CREATOR.createFromParcel(source))
                }
                return DocumentDraft(
                        document = document,
                        pages = pages,
                        pageSize = PDFPageSize.valueOf(source.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<DocumentDraft?> = arrayOfNulls(size)
        }
    }
}
