/*
 * Names the two PDF image extractor implementations a caller can pick.
 */
package io.gallero.sdk.pdf

interface PdfImagesExtractor {

    enum class Type {
        ANDROID_PDF_WRITER,
        PDFIUM
    }

    companion object
}
