package io.gallero.barcodescanner.model.MedicalCertificate

/**
 * Fields of the barcode on a medical (incapacity) certificate.
 */
enum class MedicalCertificateDocumentFieldType {
    Unknown,
    FirstName,
    LastName,
    InsuranceProviderId,
    InsuredPersonId,
    Birthday,
    DiagnoseCode1,
    DiagnoseCode2,
    DiagnoseCode3,
    InitialCertificate,
    RenewedCertificate,
    WorkAccident,
    AssignedToAccidentInsuranceDoctor,
    IncapableOfWorkSince,
    IncapableOfWorkUntil,
    DiagnosedOn,
    DocumentDate,
    ChildNeedsCareFrom,
    ChildNeedsCareUntil
}
