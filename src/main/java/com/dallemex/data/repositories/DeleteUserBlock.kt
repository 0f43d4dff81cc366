/*
 * Suspending block that sends the delete request to the user service, then clears the repository's
 * user data.
 */
package com.dallemex.data.repositories

import kotlinx.coroutines.CoroutineScope
import com.dallemex.domain.models.api.requests.DeleteUserRequest

private class DeleteUserBlock(
    private val repository: DefaultUserRepository,
    private val request: DeleteUserRequest
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {

        repository.userService.deleteUser(request)
        // Runs only if deleteUser returned without throwing.
        repository.clearUserData()
    }

}
