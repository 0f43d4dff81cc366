/*
 * Describes one recognized word: its text, its confidence and its bounding rectangle. Equality and
 * hashing work field by field so that boxes can be compared inside result lists. writeToParcel
 * writes the word, the confidence and the rectangle in that order.
 */
package io.gallero.sdk.generictext

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator
import kotlin.jvm.internal.Intrinsics

class GenericTextWordBox(
    val word: String,
    val confidenceValue: Double,
    val boundingRect: Rect,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericTextWordBox> = ParcelCreator(22)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GenericTextWordBox) {
            return false
        }
        val otherBox: GenericTextWordBox = other

        val this_word = this.word
        val other_word = otherBox.word
        if (this_word != other_word) {
            return false
        }

        val this_confidenceValue = this.confidenceValue
        val other_confidenceValue = otherBox.confidenceValue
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

        val this_boundingRect = this.boundingRect
        val other_boundingRect = otherBox.boundingRect
        // Rect overrides equals to compare its four edges, so two boxes whose separate Rect
        // objects have the same coordinates are equal.
        if (!Intrinsics.areEqual(this_boundingRect, other_boundingRect)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = this.word.hashCode()
        // Double.hashCode folds the 64 bits into 32 by XORing the high and low halves, which
        // matches the bit-pattern equality used above.
        result = 31 * result +
            java.lang.Double.valueOf(this.confidenceValue).hashCode()
        result = 31 * result + this.boundingRect.hashCode()
        return result
    }

    override fun toString(): String {
        return "GenericTextWordBox(word=${this.word}, confidenceValue=${this.confidenceValue}, boundingRect=${this.boundingRect})"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.word)
        dest.writeDouble(this.confidenceValue)
        // The Rect is nested as a parcelable, so a reader must restore it after the word and the
        // double.
        dest.writeParcelable(this.boundingRect, flags)
    }
}
