/*
 * Request body holding the email and password credentials for logging in.
 */
package com.dallemex.domain.models.api.requests

data class LogInRequest(val email: String, val password: String)
