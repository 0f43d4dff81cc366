/*
 * Holds a minimum and maximum zoom factor, passable as a Parcelable or through Java serialization.
 */
package io.gallero.sdk.camera

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ZoomRange(
  val minZoomFactor: Float,
  val maxZoomFactor: Float,
) : Parcelable, Serializable
