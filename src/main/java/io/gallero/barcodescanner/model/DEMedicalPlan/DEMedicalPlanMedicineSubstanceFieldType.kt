package io.gallero.barcodescanner.model.DEMedicalPlan

/**
 * Fields of one active substance of a medicine line.
 */
enum class DEMedicalPlanMedicineSubstanceFieldType {
    Unknown,
    ActiveSubstance,
    Potency
}
