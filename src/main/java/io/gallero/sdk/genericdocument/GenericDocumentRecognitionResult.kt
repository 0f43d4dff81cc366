/*
 * Bundles the outcome of a document recognition pass: a status, an optional cropped bitmap and an
 * optional recognized document. Equality and hashing cover all three fields. writeToParcel writes
 * the status name and then the two parcelables, in the order a reader must follow.
 */
package io.gallero.sdk.genericdocument

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator
import io.gallero.genericdocument.entity.GenericDocument
import kotlin.jvm.internal.Intrinsics

class GenericDocumentRecognitionResult(
    val status: GenericDocumentRecognitionResult.RecognitionStatus,
    val croppedImage: Bitmap?,
    val document: GenericDocument?,
) : Parcelable {

    enum class RecognitionStatus {
        Success,
        SuccessFound,
        ErrorNothingFound,
        ErrorBadCrop,
        ErrorTooBlurry,
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericDocumentRecognitionResult> = ParcelCreator(9)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GenericDocumentRecognitionResult) {
            return false
        }
        val otherResult: GenericDocumentRecognitionResult = other

        val this_status = this.status
        val other_status = otherResult.status
        if (this_status != other_status) {
            return false
        }

        val this_croppedImage = this.croppedImage
        val other_croppedImage = otherResult.croppedImage
        // Bitmap does not override equals, so two results holding pixel-identical but distinct
        // bitmaps compare as unequal.
        if (this_croppedImage != other_croppedImage) {
            return false
        }

        val this_document = this.document
        val other_document = otherResult.document
        if (!Intrinsics.areEqual(this_document, other_document)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = this.status.hashCode()
        // The nullable hashCode extension yields 0 for a null image or document, so a result with
        // neither hashes to the status hash times 961.
        result = 31 * result + this.croppedImage.hashCode()
        result = 31 * result + this.document.hashCode()
        return result
    }

    override fun toString(): String {
        return "GenericDocumentRecognitionResult(status=${this.status}, croppedImage=${this.croppedImage}, document=${this.document})"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The status is written as its constant name, so renaming a constant changes the written
        // form.
        dest.writeString(this.status.name)
        dest.writeParcelable(this.croppedImage, flags)
        dest.writeParcelable(this.document, flags)
    }
}
