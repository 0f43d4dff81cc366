/*
 * Document metadata that can be written to and rebuilt from a Parcel. writeToParcel and CREATOR
 * must keep exactly the same field order, because the parcel stores no field names. Enums are
 * stored by constant name and restored with valueOf, so renaming a constant breaks reading parcels
 * written before the rename. The nullable language is preceded by a 0/1 flag, while the other
 * nullable strings rely on Parcel's own null handling.
 */
package io.gallero.sdk.entity

import android.os.Parcel
import android.os.Parcelable

data class Document(
        var id: String,
        var name: String,
        val date: Long,
        var pagesCount: Int,
        val size: Long,
        val thumbnailUri: String?,
        val ocrStatus: OcrStatus,
        val language: Language?,
        val ocrText: String?,
        val documentType: DocumentType
) : Parcelable {

    /**
     * The no-argument form gives an empty id and name, a zero date and page count, size -1, no
     * thumbnail or text, OCR not scheduled, no language and the UNKNOWN type.
     */
    constructor() : this("", "", 0, 0, -1, null, OcrStatus.NOT_SCHEDULED, null, null, DocumentType.UNKNOWN)

    // Documents are identified by their id only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Document) return false
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeLong(date)
        out.writeInt(pagesCount)
        out.writeLong(size)
        out.writeString(thumbnailUri)
        out.writeString(ocrStatus.name)

        // A flag is written before the name so the reader knows whether a string follows; a null
        // language writes only 0, and ENG writes 1 then "ENG".
        if (language == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(language.name)
        }

        out.writeString(ocrText)
        out.writeString(documentType.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Document> = object : Parcelable.Creator<Document> {
            override fun createFromParcel(source: Parcel): Document {
                // Reads follow the writeToParcel order. The !! throws NullPointerException if a
                // required string comes back null.
                val id = source.readString()!!
                val name = source.readString()!!
                val date = source.readLong()
                val pagesCount = source.readInt()
                val size = source.readLong()
                val thumbnailUri = source.readString()
                // valueOf throws IllegalArgumentException if the stored name matches no constant.
                val ocrStatus = OcrStatus.valueOf(source.readString()!!)
                val language = if (source.readInt() == 1) Language.valueOf(source.readString()!!) else null
                val ocrText = source.readString()
                val documentType = DocumentType.valueOf(source.readString()!!)
                return Document(id, name, date, pagesCount, size, thumbnailUri, ocrStatus, language, ocrText, documentType)
            }

            override fun newArray(size: Int): Array<Document?> = arrayOfNulls(size)
        }
    }
}
