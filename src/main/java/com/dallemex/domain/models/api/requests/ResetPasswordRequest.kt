/*
 * Carries the email address for a password reset request.
 */
package com.dallemex.domain.models.api.requests

data class ResetPasswordRequest(val email: String)
