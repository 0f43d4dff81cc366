package io.gallero.sdk.process

/**
 * Page size of a PDF written from scanned pages: the size of each image, or a fixed paper size.
 */
enum class PDFPageSize {
    FROM_IMAGE,
    A4,
    US_LETTER
}
