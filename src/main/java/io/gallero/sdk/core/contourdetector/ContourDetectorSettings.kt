/*
 * Holds the contour detector type, built only through Builder, which defaults to ML_BASED; useType
 * returns the same builder so calls can chain before build.
 */
package io.gallero.sdk.core.contourdetector

class ContourDetectorSettings private constructor(val type : ContourDetector.Type) {

    class Builder
    {
        private var type : ContourDetector.Type = io.gallero.sdk.core.contourdetector.ContourDetector.Type.ML_BASED

        fun useType(type : ContourDetector.Type) : Builder
        {
            this.type = type
            return this
        }

        fun getType() = type

        fun build() = ContourDetectorSettings(this)
    }

    private constructor(builder: Builder) : this(builder.getType())
}
