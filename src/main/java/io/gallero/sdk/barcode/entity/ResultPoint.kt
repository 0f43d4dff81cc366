/*
 * Parcelable x/y float point; @Parcelize generates its writing and reading code.
 */
package io.gallero.sdk.barcode.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ResultPoint(val x: Float, val y: Float) : Parcelable
