package io.gallero.mcscanner.model

/**
 * Which form of medical certificate was recognized.
 */
enum class McFormType {
    UNKNOWN,
    FORM_1A,
    FORM_1B,
    FORM_1C,
    FORM_1D
}
