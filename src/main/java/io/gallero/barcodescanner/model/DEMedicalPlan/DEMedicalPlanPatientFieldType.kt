package io.gallero.barcodescanner.model.DEMedicalPlan

/**
 * Fields of the patient block of a German medication plan.
 */
enum class DEMedicalPlanPatientFieldType {
    Unknown,
    FirstName,
    LastName,
    Title,
    Prefix,
    NameSuffix,
    BirthDate,
    Gender,
    InsuranceId,
    Allergies,
    Pregnant,
    BreastFeeding,
    Weight,
    Height,
    CreatinineValue,
    Comments
}
