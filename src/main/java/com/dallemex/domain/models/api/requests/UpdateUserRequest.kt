/*
 * Carries the current password, email and an optional new password for an account update.
 */
package com.dallemex.domain.models.api.requests

import com.dallemex.domain.models.AccountUpdate

class UpdateUserRequest(
    @Transient val updateType: AccountUpdate,
    val currentPassword: String,
    val email: String,
    val password: String? = null,
)
