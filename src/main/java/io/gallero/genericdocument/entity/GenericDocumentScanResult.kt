package io.gallero.genericdocument.entity

/**
 * What one scan of an ID document gives: the recognized document, or null when none was found.
 */
class GenericDocumentScanResult(
    @JvmField val document: GenericDocument?,
    @JvmField val documentType: DocumentType?
) {
    /**
     * The kinds of document the scanner can be told to accept.
     */
    enum class DocumentType {
        ID_CARD_FRONT,
        ID_CARD_BACK,
        PASSPORT,
        DRIVER_LICENSE_FRONT,
        DRIVER_LICENSE_BACK
    }
}
