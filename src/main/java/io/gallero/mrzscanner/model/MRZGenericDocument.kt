/*
 * Holds one MRZ result and is Parcelable through @Parcelize; document may be null, and
 * documentType maps from a native integer id.
 */
package io.gallero.mrzscanner.model

import android.os.Parcelable
import io.gallero.genericdocument.entity.GenericDocument
import kotlinx.parcelize.Parcelize

@Parcelize
data class MRZGenericDocument(
    val recognitionSuccessful: Boolean,
    val documentType: MRZDocumentType,
    val rawMrz: String,
    val document: GenericDocument?
): Parcelable {
    enum class MRZDocumentType(val id: Int) {
        Undefined(0),
        CrewMemberCertificate(1),
        IDCard(2),
        Passport(3),
        Visa(4),
        SwissDriverLicense(5);

        companion object {
            @JvmStatic
            fun fromId(id: Int): MRZDocumentType {
                // Unknown ids fall back to Undefined, so fromId(9) returns Undefined and does not
                // throw.
                return values().firstOrNull { value -> value.id == id } ?: Undefined
            }
        }
    }
}
