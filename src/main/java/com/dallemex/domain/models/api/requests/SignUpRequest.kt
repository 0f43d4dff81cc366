/*
 * Carries sign-up credentials plus the choice to opt out of communications.
 */
package com.dallemex.domain.models.api.requests

data class SignUpRequest (val email: String, val password: String, val communicationsOptOut: Boolean)
