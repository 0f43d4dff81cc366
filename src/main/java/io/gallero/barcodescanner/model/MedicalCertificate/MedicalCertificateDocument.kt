/*
 * Holds a list of medical-certificate fields under the format tag "DisabilityCertificate" and
 * carries it across Android parcels. writeToParcel writes the field count and then hands each
 * field to its own writer. Creator reads the count back and rebuilds that many fields through the
 * field CREATOR, so both sides must keep the same order.
 */
package io.gallero.barcodescanner.model.MedicalCertificate

import android.os.Parcel
import android.os.Parcelable
import io.gallero.barcodescanner.model.BarCodeFormattedResult

data class MedicalCertificateDocument(var fields: List<MedicalCertificateDocumentField> = emptyList()): BarCodeFormattedResult(
    DOCUMENT_FORMAT),
    Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The field count is written first, followed by each field
        dest.writeInt(fields.size)
        for (field in fields) {
            field.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<MedicalCertificateDocument> {
        override fun createFromParcel(parcel: Parcel): MedicalCertificateDocument {
            // Reads the count written first; a count of 0 skips the loop and yields an empty list.
            val size = parcel.readInt()
            val list = ArrayList<MedicalCertificateDocumentField>(size)
            for (i in 0 until size) {
                list.add(MedicalCertificateDocumentField.CREATOR.createFromParcel(parcel))
            }
            return MedicalCertificateDocument(list)
        }

        override fun newArray(size: Int): Array<MedicalCertificateDocument?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicalCertificateDocument> = Creator()

        const val DOCUMENT_FORMAT = "DisabilityCertificate"
    }
}
