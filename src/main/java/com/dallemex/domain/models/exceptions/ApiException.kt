/*
 * Unchecked exception holding a nullable code, an ApiExceptionType category and a separate cause
 * field.
 */
package com.dallemex.domain.models.exceptions

/**
 * RuntimeException() gets no arguments, so getCause() and message stay null.
 */
class ApiException(val code: Int?, val type: ApiExceptionType, val throwable: Throwable?) : RuntimeException() {
    companion object {
        const val DEFAULT_CODE = 0
    }

}
