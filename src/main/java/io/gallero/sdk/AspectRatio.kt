package io.gallero.sdk

/**
 * A width to height ratio, such as 21.0 to 29.7 for an A4 page.
 */
data class AspectRatio(val width: Double, val height: Double)
