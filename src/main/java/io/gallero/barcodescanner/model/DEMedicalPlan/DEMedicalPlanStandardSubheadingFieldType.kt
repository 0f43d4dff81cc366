package io.gallero.barcodescanner.model.DEMedicalPlan

/**
 * Fields of a standard subheading of a German medication plan.
 */
enum class DEMedicalPlanStandardSubheadingFieldType {
    Unknown,
    Code,
    FreeText
}
