/*
 * Holds recognized text with its confidence, its per-word boxes and a validation flag. Equality
 * and hashing compare every field: the confidence is compared as a boxed Double, and the word
 * boxes are compared element by element through GenericTextWordBox.equals. writeToParcel writes
 * the text, the confidence, the box count followed by each box in list order, and finally the
 * flag.
 */
package io.gallero.sdk.generictext

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator
import kotlin.jvm.internal.Intrinsics

class GenericTextRecognitionResult(
    val rawText: String,
    val confidenceValue: Double,
    val wordBoxes: List<GenericTextWordBox>,
    val validationSuccessful: Boolean,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericTextRecognitionResult> = ParcelCreator(21)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GenericTextRecognitionResult) {
            return false
        }
        val otherResult: GenericTextRecognitionResult = other

        val this_rawText = this.rawText
        val other_rawText = otherResult.rawText
        if (this_rawText != other_rawText) {
            return false
        }

        val this_confidenceValue = this.confidenceValue
        val other_confidenceValue = otherResult.confidenceValue
        // Boxed Double equality compares bit patterns, so NaN equals NaN while 0.0 and -0.0 are
        // unequal, which keeps it consistent with the Double hash below.
        if (!Intrinsics.areEqual(
                java.lang.Double.valueOf(
                    this_confidenceValue
                ) as Any,
                java.lang.Double.valueOf(
                    other_confidenceValue
                ) as Any
            )
        ) {
            return false
        }

        val this_wordBoxes = this.wordBoxes
        val other_wordBoxes = otherResult.wordBoxes
        // List equality needs the same size and pairwise-equal boxes in the same order.
        if (this_wordBoxes != other_wordBoxes) {
            return false
        }

        val this_validationSuccessful = this.validationSuccessful
        val other_validationSuccessful = otherResult.validationSuccessful
        if (this_validationSuccessful != other_validationSuccessful) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = this.rawText.hashCode()
        result = 31 * result +
            java.lang.Double.valueOf(this.confidenceValue).hashCode()
        result = 31 * result + this.wordBoxes.hashCode()
        // The flag adds 1 when true and 0 when false, so two results that differ only here have
        // hashes exactly one apart.
        result = 31 * result + (if (this.validationSuccessful) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "GenericTextRecognitionResult(rawText=${this.rawText}, confidenceValue=${this.confidenceValue}, wordBoxes=${this.wordBoxes}, validationSuccessful=${this.validationSuccessful})"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.rawText)
        dest.writeDouble(this.confidenceValue)
        // The count comes before the boxes so a reader knows how many to read; an empty list
        // writes just 0.
        dest.writeInt(this.wordBoxes.size)
        for (item in this.wordBoxes) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(if (this.validationSuccessful) 1 else 0)
    }
}
