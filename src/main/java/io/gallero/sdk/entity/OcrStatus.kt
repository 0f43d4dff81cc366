/*
 * OCR processing states with numeric codes; Document parcels store the state names, not these
 * codes.
 */
package io.gallero.sdk.entity

enum class OcrStatus(val code: Int) {
    NOT_SCHEDULED(0),
    DONE(1),
    RUNNING(2),
    PENDING(3),
    PENDING_FORCED(4),
    PENDING_ON_CHARGER(5);

    companion object
}
