package io.gallero.barcodescanner.model.IDCardPDF417

/**
 * Fields of a PDF417 code on an ID card.
 */
enum class IDCardPDF417DocumentFieldType {
    Unknown,
    FirstName,
    LastName,
    BirthDate,
    DateIssued,
    DateExpired,
    Optional1,
    Optional2,
    DocumentCode
}
