package io.gallero.barcodescanner.model.aamva

/**
 * Data elements of an AAMVA driver licence or ID card subfile; Unknown holds any element without a constant of its own.
 */
enum class AAMVARecordFieldType {
    Unknown,
    VehicleClass,
    RestrictionCodes,
    EndorsementCodes,
    DocumentExpirationDate,
    FamilyName,
    FirstName,
    MiddleName,
    DocumentIssueDate,
    DateOfBirth,
    Sex,
    EyeColor,
    Height,
    AddressStreet1,
    AddressStreet2,
    AddressCity,
    AddressJurisdictionCode,
    AddressPostalCode,
    CustomerIdNumber,
    DocumentDiscriminator,
    CountryIdentification,
    FamilyNameTruncation,
    FirstNameTruncation,
    MiddleNameTruncation,
    HairColor,
    WeightPounds,
    WeightKilograms,
    RaceEthnicity,
    ComplianceType,
    CardRevisionDate,
    InventoryControlNumber
}
