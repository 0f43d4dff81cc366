/*
 * Maps response-type strings to constants, with ALL as the fallback.
 */
package com.dallemex.domain.models.api.responses

enum class CommandResponseType(val responseType: String) {
    ALL("all"),
    RESPONSE_CODE("responseCode"),
    BODY("body"),
    COOKIES("cookies"),
    HEADERS("headers");

    companion object {
        /**
         * Exact, case-sensitive match; for example "Body" matches nothing, first throws
         * NoSuchElementException and ALL is returned.
         */
        fun fromString(responseType: String): CommandResponseType {
            return try {
                entries.first {
                    it.responseType == responseType
                }
            } catch (e: NoSuchElementException) {
                ALL
            }
        }
    }
}
