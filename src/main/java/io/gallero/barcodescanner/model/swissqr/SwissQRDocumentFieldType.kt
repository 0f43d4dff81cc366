package io.gallero.barcodescanner.model.swissqr

/**
 * Fields of a Swiss QR bill payload.
 */
enum class SwissQRDocumentFieldType {
    QRType,
    Version,
    CodingType,
    IBAN,
    CreditorAddressType,
    CreditorName,
    CreditorStreetName,
    CreditorBuildingNumber,
    CreditorPostalCode,
    CreditorCity,
    CreditorCountry,
    UltimateCreditorAddressType,
    UltimateCreditorName,
    UltimateCreditorStreetName,
    UltimateCreditorBuildingNumber,
    UltimateCreditorPostalCode,
    UltimateCreditorCity,
    UltimateCreditorCountry,
    Amount,
    Currency,
    DebtorAddressType,
    DebtorName,
    DebtorStreetName,
    DebtorBuildingNumber,
    DebtorPostalCode,
    DebtorCity,
    DebtorCountry,
    ReferenceType,
    Reference,
    UnstructuredMessage,
    Trailer,
    BillInformation,
    AlternativeProcedureParameter,
    Unknown
}
