/*
 * Holds which PdfImagesExtractor.Type a caller has chosen for extraction.
 */
package io.gallero.sdk.pdf

public data class PdfImagesExtractorSettings(
    public val extractorType: PdfImagesExtractor.Type
)
