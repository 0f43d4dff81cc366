package creators

import android.os.Parcel
import android.os.Parcelable
import io.gallero.mcscanner.model.McFormType
import io.gallero.mcscanner.model.PatientInfoBox
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult

/**
 * Reads a MedicalCertificateRecognizerResult in the order its writeToParcel writes: the flag, the
 * info box, the checkbox count and items, the date count and items, then the form type name.
 */
class McResultParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<MedicalCertificateRecognizerResult> {

    override fun createFromParcel(parcel: Parcel): MedicalCertificateRecognizerResult {
        val loader = MedicalCertificateRecognizerResult::class.java.classLoader
        val recognitionSuccessful = parcel.readInt() != 0
        val patientInfoBox = parcel.readParcelable<PatientInfoBox>(loader)!!
        val checkboxes = List(parcel.readInt()) { parcel.readParcelable<Parcelable>(loader) }
        val dates = List(parcel.readInt()) { parcel.readParcelable<Parcelable>(loader) }
        val mcFormType = McFormType.valueOf(parcel.readString()!!)
        return MedicalCertificateRecognizerResult(recognitionSuccessful, patientInfoBox, checkboxes, dates, mcFormType)
    }

    override fun newArray(size: Int): Array<MedicalCertificateRecognizerResult?> = arrayOfNulls(size)
}
