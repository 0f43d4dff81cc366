/*
 * Holds a capture's image orientation and whether it was taken automatically, passable as
 * Parcelable or Serializable.
 */
package io.gallero.sdk.camera

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CaptureInfo(val imageOrientation: Int,
                       val isCapturedAutomatically: Boolean) : Parcelable, Serializable
