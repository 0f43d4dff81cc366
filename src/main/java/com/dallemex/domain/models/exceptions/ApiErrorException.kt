/*
 * Carries a nullable numeric code; the message is passed straight to Throwable.
 */
package com.dallemex.domain.models.exceptions

class ApiErrorException(val code: Int?, override val message: String?) : Throwable(message)
