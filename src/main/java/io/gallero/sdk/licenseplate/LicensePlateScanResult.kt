/*
 * Carries a license plate read: the country code, the plate text, the raw recognized string, a
 * confidence, a validation flag and an optional cropped bitmap. equals checks the fields in
 * declaration order and stops at the first mismatch. hashCode folds the same six fields with
 * multiplier 31. writeToParcel flattens the fields in that same order, writing the Boolean as an
 * int and nesting the bitmap as a parcelable.
 */
package io.gallero.sdk.licenseplate

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator
import kotlin.jvm.internal.Intrinsics

class LicensePlateScanResult(
    val countryCode: String,
    val licensePlate: String,
    val rawString: String,
    val confidenceValue: Double,
    val validationSuccessful: Boolean,
    val croppedImage: Bitmap?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LicensePlateScanResult> = ParcelCreator(27)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LicensePlateScanResult) {
            return false
        }
        val otherResult: LicensePlateScanResult = other

        val this_countryCode = this.countryCode
        val other_countryCode = otherResult.countryCode
        if (this_countryCode != other_countryCode) {
            return false
        }

        val this_licensePlate = this.licensePlate
        val other_licensePlate = otherResult.licensePlate
        if (this_licensePlate != other_licensePlate) {
            return false
        }

        val this_rawString = this.rawString
        val other_rawString = otherResult.rawString
        if (this_rawString != other_rawString) {
            return false
        }

        val this_confidenceValue = this.confidenceValue
        val other_confidenceValue = otherResult.confidenceValue
        // The confidence is compared as a boxed Double, so 0.0 and -0.0 differ and two NaN values
        // match.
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

        val this_validationSuccessful = this.validationSuccessful
        val other_validationSuccessful = otherResult.validationSuccessful
        if (this_validationSuccessful != other_validationSuccessful) {
            return false
        }

        val this_croppedImage = this.croppedImage
        val other_croppedImage = otherResult.croppedImage
        // The bitmaps are compared with Bitmap.equals, which is not overridden, so only the same
        // instance or two nulls pass.
        if (this_croppedImage != other_croppedImage) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = this.countryCode.hashCode()
        result = 31 * result + this.licensePlate.hashCode()
        result = 31 * result + this.rawString.hashCode()
        result = 31 * result +
            java.lang.Double.valueOf(this.confidenceValue).hashCode()
        result = 31 * result + (if (this.validationSuccessful) 1 else 0)
        // A null image adds 0. With six fields, the country code hash is multiplied by 31 five
        // times, so it is weighted by 31^5 = 28629151 before overflow wraps the sum.
        result = 31 * result + (this.croppedImage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LicensePlateScanResult(countryCode=${this.countryCode}, licensePlate=${this.licensePlate}, rawString=${this.rawString}, confidenceValue=${this.confidenceValue}, validationSuccessful=${this.validationSuccessful}, croppedImage=${this.croppedImage})"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.countryCode)
        dest.writeString(this.licensePlate)
        dest.writeString(this.rawString)
        dest.writeDouble(this.confidenceValue)
        dest.writeInt(if (this.validationSuccessful) 1 else 0)
        // A null image still writes a null marker, so the slot is always present and the layout
        // stays fixed.
        dest.writeParcelable(this.croppedImage, flags)
    }
}
