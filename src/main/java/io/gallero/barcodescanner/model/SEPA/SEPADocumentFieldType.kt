package io.gallero.barcodescanner.model.SEPA

/**
 * Fields of a SEPA (EPC) payment QR code, in the order the payload lists them.
 */
enum class SEPADocumentFieldType {
    ServiceTag,
    Version,
    CharacterSet,
    Identification,
    BIC,
    ReceiverName,
    ReceiverIBAN,
    Amount,
    Purpose,
    RemittanceReference,
    RemittanceText,
    Information
}
