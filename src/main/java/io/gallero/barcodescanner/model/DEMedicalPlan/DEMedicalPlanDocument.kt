/*
 * Describes a whole decoded medical plan page, with a header of identifiers, page numbers,
 * versions and a language code, plus patient data, doctor data and a list of subheadings. It
 * passes DOCUMENT_FORMAT to the BarCodeFormattedResult constructor and is Parcelable.
 * writeToParcel writes the header values first, then the patient and doctor objects inline, then
 * the subheadings as a count followed by the elements. The Creator reads all of it back in exactly
 * that order.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable
import io.gallero.barcodescanner.model.BarCodeFormattedResult

data class DEMedicalPlanDocument(@JvmField var GUID: String = "",
                                 @JvmField var currentPage: Int = 0,
                                 @JvmField var totalNumberOfPages: Int = 0,
                                 @JvmField var documentVersionNumber: String = "",
                                 @JvmField var patchVersionNumber: String = "",
                                 @JvmField var languageCountryCode: String = "",
                                 @JvmField var patient: DEMedicalPlanPatientInformation = DEMedicalPlanPatientInformation(),
                                 @JvmField var doctor: DEMedicalPlanDoctorInformation = DEMedicalPlanDoctorInformation(),
                                 @JvmField var subheadings: List<DEMedicalPlanStandardSubheading> = emptyList()) : BarCodeFormattedResult(DOCUMENT_FORMAT), Parcelable {

    companion object {
        /**
         * Passed to the BarCodeFormattedResult constructor in the class header, so every instance
         * carries this same value.
         */
        const val DOCUMENT_FORMAT = "DEMedicalPlan"
        @JvmField
        val CREATOR: Parcelable.Creator<DEMedicalPlanDocument> = Creator()
    }

    /**
     * Prints the properties in declaration order; patient, doctor and subheadings are printed by
     * their own toString.
     */
    override fun toString(): String = buildString {
        append("DEMedicalPlanDocument").append("(")
        append("GUID=").append(GUID).append(", ")
        append("currentPage=").append(currentPage).append(", ")
        append("totalNumberOfPages=").append(totalNumberOfPages).append(", ")
        append("documentVersionNumber=").append(documentVersionNumber).append(", ")
        append("patchVersionNumber=").append(patchVersionNumber).append(", ")
        append("languageCountryCode=").append(languageCountryCode).append(", ")
        append("patient=").append(patient).append(", ")
        append("doctor=").append(doctor).append(", ")
        append("subheadings=").append(subheadings)
        append(")")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(GUID)
        writeInt(currentPage)
        writeInt(totalNumberOfPages)
        writeString(documentVersionNumber)
        writeString(patchVersionNumber)
        writeString(languageCountryCode)
        // Patient and doctor are written inline through their own writeToParcel rather than as
        // stand-alone Parcelables, so no class name or null marker is stored, and the reader has
        // to call their CREATORs directly.
        patient.writeToParcel(this, flags)
        doctor.writeToParcel(this, flags)
        // element count precedes the elements
        writeInt(subheadings.size)
        subheadings.forEach { it.writeToParcel(this, flags) }
    }

    class Creator : Parcelable.Creator<DEMedicalPlanDocument> {
        override fun createFromParcel(parcel: Parcel): DEMedicalPlanDocument {
            // Reads must follow the write order exactly; swapping the two readInt calls below
            // would not fail but would silently exchange currentPage and totalNumberOfPages, since
            // both are plain ints.
            val guid = parcel.readString()!!
            val currentPage = parcel.readInt()
            val totalNumberOfPages = parcel.readInt()
            val documentVersionNumber = parcel.readString()!!
            val patchVersionNumber = parcel.readString()!!
            val languageCountryCode = parcel.readString()!!
            // Each nested Creator reads only what the matching writeToParcel wrote, so the parcel
            // ends up positioned at the subheading count.
            val patient = DEMedicalPlanPatientInformation.CREATOR.createFromParcel(parcel)
            val doctor = DEMedicalPlanDoctorInformation.CREATOR.createFromParcel(parcel)
            // This count is the one written after the doctor data; a value of 0 gives an empty
            // subheadings list.
            val size = parcel.readInt()
            val subheadings = ArrayList<DEMedicalPlanStandardSubheading>(size)
            for (i in 0 until size) {
                subheadings.add(DEMedicalPlanStandardSubheading.CREATOR.createFromParcel(parcel))
            }
            // The arguments are positional and follow the constructor's parameter order.
            return DEMedicalPlanDocument(guid, currentPage, totalNumberOfPages, documentVersionNumber,
                patchVersionNumber, languageCountryCode, patient, doctor, subheadings)
        }

        override fun newArray(size: Int): Array<DEMedicalPlanDocument?> = arrayOfNulls(size)
    }
}
