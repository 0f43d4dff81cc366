/*
 * Names license status codes: Okay and Trial at 0x0 and 0x1, and failures from 0xA to 0xE. A raw
 * code resolves to its entry through a SparseArray.
 */
package io.gallero.sap

import android.util.SparseArray

enum class Status(val code: Int) {
    StatusOkay(0x0),
    StatusTrial(0x1),

    StatusFailureNotSet(0xA),
    StatusFailureCorrupted(0xB),
    StatusFailureWrongOS(0xC),
    StatusFailureAppIDMismatch(0xD),
    StatusFailureExpired(0xE),
	;
    companion object {
        /**
         * Filled once from values(), so create(0xB) finds StatusFailureCorrupted, while
         * create(0x2) finds no entry and throws.
         */
        internal val code2Type = SparseArray<Status>().apply {
            for (value in values()) {
                this.put(value.code, value)
            }
        }

        /**
         * Unlike LicenseStatusLookup.lookup, an unknown code throws instead of giving null.
         */
        @JvmStatic
        fun create(code: Int): Status =
            code2Type[code] ?: throw IllegalStateException("No Status for code: $code")
    }
}
