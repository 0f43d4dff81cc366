/*
 * Pairs a check recognition status with the recognized document, which may be null, as a
 * Parcelable value.
 */
package io.gallero.sdk.check.entity

import android.os.Parcelable

import io.gallero.check.model.CheckRecognizerStatus
import io.gallero.genericdocument.entity.GenericDocument

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class CheckRecognizerResult(val status: CheckRecognizerStatus, val check: GenericDocument?) : Parcelable
