package io.gallero.barcodescanner.model.DEMedicalPlan

/**
 * Fields of the doctor block of a German medication plan.
 */
enum class DEMedicalPlanDoctorFieldType {
    Unknown,
    DoctorNumber,
    PharmacyId,
    HospitalId,
    IssuerName,
    IssuerStreet,
    IssuerPostalCode,
    IssuerCity,
    IssuerPhone,
    IssuerEmail,
    IssuedDate
}
