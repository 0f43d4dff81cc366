package io.gallero.barcodescanner.model.gs1

/**
 * Outcome of checking one GS1 element string against its application identifier.
 */
enum class Gs1SystemElementValidationStatus {
    Valid,
    NotFound,
    FormatInvalid
}
