package io.gallero.check.model

/**
 * Outcome of a check (cheque) recognition.
 */
enum class CheckRecognizerStatus {
    SUCCESS,
    FAIL,
    INCOMPLETE_VALIDATION
}
