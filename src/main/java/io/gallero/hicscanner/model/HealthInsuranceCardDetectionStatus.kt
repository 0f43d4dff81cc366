package io.gallero.hicscanner.model

/**
 * Outcome of a health insurance card recognition; healthInsuranceCardDetectionStatusFromInt maps the native codes.
 */
enum class HealthInsuranceCardDetectionStatus {
    SUCCESS,
    FAILED_DETECTION,
    INCOMPLETE_VALIDATION
}
