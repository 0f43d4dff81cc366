/*
 * Request body carrying only the user's current password, for deleting the account.
 */
package com.dallemex.domain.models.api.requests

class DeleteUserRequest(val currentPassword: String)
