/*
 * Bundles recognized fields with a detection status and makes the pair Parcelable. The
 * three-argument constructor converts a numeric status code and keeps an optional debug bitmap in
 * a mutable property outside the primary constructor. writeToParcel writes a count, then each
 * field in HealthInsuranceCardField's layout, then the status name, and Creator reads them back in
 * that order.
 */
package io.gallero.hicscanner.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

/**
 * The recognition result contains a list of [HealthInsuranceCardField] and a [HealthInsuranceCardDetectionStatus] .
 */
data class HealthInsuranceCardRecognitionResult(
    val fields: List<HealthInsuranceCardField>,
    val status: HealthInsuranceCardDetectionStatus
) : Parcelable {

    /**
     * Converts the Int status through healthInsuranceCardDetectionStatusFromInt; debugImage is set
     * in the body because it is not a primary-constructor property.
     */
    constructor(
        fields: List<HealthInsuranceCardField>,
        status: Int,
        debugImage: Bitmap?
    ) : this(
        fields = fields,
        status = healthInsuranceCardDetectionStatusFromInt(status)
    ) {
        this.debugImage = debugImage
    }

    // Not part of equality and not written to the parcel
    var debugImage: Bitmap? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many field records follow, e.g. two
        // fields write 2, then two name, value and confidence triples.
        out.writeInt(fields.size)
        fields.forEach {
            // Delegates to each field's own writer so the bytes match what
            // HealthInsuranceCardField.CREATOR reads.
            it.writeToParcel(out, flags)
        }
        out.writeString(status.name)
    }

    class Creator : Parcelable.Creator<HealthInsuranceCardRecognitionResult> {
        override fun createFromParcel(parcel: Parcel): HealthInsuranceCardRecognitionResult {
            // The init lambda runs once per index in order, so all field records are consumed
            // before the status string is read.
            val fields = MutableList(parcel.readInt()) { HealthInsuranceCardField.CREATOR.createFromParcel(parcel) }
            val status = HealthInsuranceCardDetectionStatus.valueOf(parcel.readString())
            // Built through the primary constructor, so debugImage comes back null after
            // unparceling.
            return HealthInsuranceCardRecognitionResult(
                fields = fields,
                status = status
            )
        }

        override fun newArray(size: Int): Array<HealthInsuranceCardRecognitionResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HealthInsuranceCardRecognitionResult> = Creator()

        @JvmStatic
        private fun healthInsuranceCardDetectionStatusFromInt(value: Int): HealthInsuranceCardDetectionStatus =
            when (value) {
                // Codes 0 to 2 map directly; anything else, e.g. 3 or -1, becomes
                // FAILED_DETECTION, the same as code 1.
                0 -> HealthInsuranceCardDetectionStatus.SUCCESS
                1 -> HealthInsuranceCardDetectionStatus.FAILED_DETECTION
                2 -> HealthInsuranceCardDetectionStatus.INCOMPLETE_VALIDATION
                else -> HealthInsuranceCardDetectionStatus.FAILED_DETECTION
            }
    }
}
