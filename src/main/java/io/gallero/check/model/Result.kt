/*
 * Pairs a check recognizer status with an optional recognized document.
 */
package io.gallero.check.model

import io.gallero.genericdocument.entity.GenericDocument

class Result(@JvmField val status: CheckRecognizerStatus, @JvmField val check: GenericDocument?)
