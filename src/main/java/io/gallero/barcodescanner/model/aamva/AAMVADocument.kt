/*
 * Models an AAMVA document parsed from a barcode: header strings, version numbers, a declared
 * entry count and the parsed subfiles. writeToParcel writes the header values in order, then the
 * subfiles as a count followed by each subfile's own data. CREATOR reads them back in exactly that
 * sequence, so any change to one side must be mirrored in the other.
 */
package io.gallero.barcodescanner.model.aamva

import android.os.Parcel
import android.os.Parcelable

import io.gallero.barcodescanner.model.BarCodeFormattedResult

data class AAMVADocument(
        var headerRawString: String = "",
        var fileType: String = "",
        var issuerIdentificationNumber: String = "",
        var AAMVAVersionNumber: String = "",
        var jurisdictionVersionNumber: String = "",
        var numberOfEntries: Int = 0,
        var subfiles: List<AAMVADocumentSubfile> = emptyList()

) : BarCodeFormattedResult(AAMVADocument.DOCUMENT_FORMAT), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(headerRawString)
        parcel.writeString(fileType)
        parcel.writeString(issuerIdentificationNumber)
        parcel.writeString(AAMVAVersionNumber)
        parcel.writeString(jurisdictionVersionNumber)
        // numberOfEntries is written as stored, separately from the real list size below, so the
        // two values need not agree.
        parcel.writeInt(numberOfEntries)
        // The subfile count is written first so the creator knows how many entries follow
        parcel.writeInt(subfiles.size)
        for (subfile in subfiles) {
            subfile.writeToParcel(parcel, flags)
        }
    }

    companion object {
        const val DOCUMENT_FORMAT = "AAMVA"

        @JvmField
        val CREATOR = object : Parcelable.Creator<AAMVADocument> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Arguments are evaluated left to right, so the five readString calls map to the
                // five header strings in write order; the first readInt restores numberOfEntries
                // and the second gives the subfile count.
                AAMVADocument(readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readInt(),
                        List(readInt()) { AAMVADocumentSubfile.CREATOR.createFromParcel(parcel) })
            }

            override fun newArray(size: Int) = arrayOfNulls<AAMVADocument>(size)
        }
    }
}
