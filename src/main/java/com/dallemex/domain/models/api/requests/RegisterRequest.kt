/*
 * Request body for registration, holding email, password and a communications opt-out flag.
 */
package com.dallemex.domain.models.api.requests

data class RegisterRequest(
    val email: String,
    val password: String,
    val communicationsOptOut: Boolean,
)
