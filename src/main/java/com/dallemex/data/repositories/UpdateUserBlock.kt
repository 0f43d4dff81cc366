/*
 * Suspending block that sends the UpdateUserRequest to the user service and returns its result as
 * Any?; no cache or preferences are changed.
 */
package com.dallemex.data.repositories

import kotlinx.coroutines.CoroutineScope
import com.dallemex.domain.models.api.requests.UpdateUserRequest

private class UpdateUserBlock(
    private val repository: DefaultUserRepository,
    private val request: UpdateUserRequest
) : suspend CoroutineScope.() -> Any? {

    override suspend fun invoke(p1: CoroutineScope): Any? {

        return repository.userService.updateUser(request)
    }

}
