/*
 * A segment between two float points, exposed to Java as plain fields.
 */
package io.gallero.sdk.core.contourdetector

import android.graphics.PointF

data class Line2D(
        @JvmField val start: PointF,
        @JvmField val end: PointF
)
