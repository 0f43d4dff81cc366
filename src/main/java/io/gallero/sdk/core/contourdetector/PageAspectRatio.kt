package io.gallero.sdk.core.contourdetector

/**
 * A page shape the detector accepts, as width to height, handed to native code.
 */
data class PageAspectRatio(val width: Double, val height: Double)
