/*
 * Holds the result of recognizing a medical certificate: a success flag, a patient info box, lists
 * of checkbox and date entries, and the form type. equals and hashCode cover all five fields,
 * comparing the two lists element by element in order. writeToParcel writes the flag as an int,
 * the patient box as a parcelable, each list as its size followed by its entries, and then the
 * form type name.
 */
package io.gallero.sdk.mcrecognizer.entity

import android.os.Parcel
import android.os.Parcelable
import io.gallero.mcscanner.model.McFormType
import io.gallero.mcscanner.model.PatientInfoBox
import creators.McResultParcelCreator
import kotlin.jvm.internal.Intrinsics

class MedicalCertificateRecognizerResult(
    val recognitionSuccessful: Boolean,
    val patientInfoBox: PatientInfoBox,
    val checkboxes: List<Parcelable?>,
    val dates: List<Parcelable?>,
    val mcFormType: McFormType,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicalCertificateRecognizerResult> = McResultParcelCreator(4)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MedicalCertificateRecognizerResult) {
            return false
        }
        val otherResult: MedicalCertificateRecognizerResult = other

        val this_recognitionSuccessful = this.recognitionSuccessful
        val other_recognitionSuccessful = otherResult.recognitionSuccessful
        if (this_recognitionSuccessful != other_recognitionSuccessful) {
            return false
        }

        val this_patientInfoBox = this.patientInfoBox
        val other_patientInfoBox = otherResult.patientInfoBox
        if (!Intrinsics.areEqual(this_patientInfoBox, other_patientInfoBox)) {
            return false
        }

        val this_checkboxes = this.checkboxes
        val other_checkboxes = otherResult.checkboxes
        // Lists are equal only when they have the same length and pairwise-equal entries in the
        // same order; a null entry matches only another null.
        if (this_checkboxes != other_checkboxes) {
            return false
        }

        val this_dates = this.dates
        val other_dates = otherResult.dates
        if (this_dates != other_dates) {
            return false
        }

        val this_mcFormType = this.mcFormType
        val other_mcFormType = otherResult.mcFormType
        if (this_mcFormType != other_mcFormType) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Hashing starts from the flag as 1 or 0, and list hashes fold their entries in order, so
        // reordering the checkboxes changes the hash.
        var result = if (this.recognitionSuccessful) 1 else 0
        result = 31 * result + this.patientInfoBox.hashCode()
        result = 31 * result + this.checkboxes.hashCode()
        result = 31 * result + this.dates.hashCode()
        result = 31 * result + this.mcFormType.hashCode()
        return result
    }

    override fun toString(): String {
        return "MedicalCertificateRecognizerResult(recognitionSuccessful=${this.recognitionSuccessful}, patientInfoBox=${this.patientInfoBox}, checkboxes=${this.checkboxes}, dates=${this.dates}, mcFormType=${this.mcFormType})"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (this.recognitionSuccessful) 1 else 0)
        dest.writeParcelable(this.patientInfoBox, flags)
        dest.writeInt(this.checkboxes.size)
        for (item in this.checkboxes) {
            // Entries may be null, and writeParcelable records a null marker for them, so the
            // count written above still matches the entries that follow.
            dest.writeParcelable(item, flags)
        }
        dest.writeInt(this.dates.size)
        for (item in this.dates) {
            dest.writeParcelable(item, flags)
        }
        // The form type is written last, as its enum constant name.
        dest.writeString(this.mcFormType.name)
    }
}
