package io.gallero.barcodescanner.model.DEMedicalPlan

/**
 * Fields of one medicine line of a German medication plan.
 */
enum class DEMedicalPlanMedicineFieldType {
    Unknown,
    PharmaceuticalNumber,
    DrugName,
    DosageForm,
    DosageFormFreeText,
    DosageMorning,
    DosageNoon,
    DosageEvening,
    DosageNight,
    DosageFreeText,
    DosageUnit,
    DosageUnitFreeText,
    Note,
    Reason,
    GeneralNotes
}
