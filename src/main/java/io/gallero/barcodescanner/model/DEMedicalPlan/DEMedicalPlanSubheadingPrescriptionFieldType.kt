package io.gallero.barcodescanner.model.DEMedicalPlan

/**
 * Fields of a prescription line under a subheading of a German medication plan.
 */
enum class DEMedicalPlanSubheadingPrescriptionFieldType {
    Unknown,
    FreeText
}
