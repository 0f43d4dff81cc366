/*
 * Parcelable list of scanned BarcodeItem entries with a Long timestamp.
 */
package io.gallero.sdk.barcode.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class BarcodeScanningResult(
    val items: ArrayList<BarcodeItem>,
    val timestamp: Long
) : Parcelable
