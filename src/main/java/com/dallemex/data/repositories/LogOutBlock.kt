/*
 * Suspending block that logs out through the user service, clears user data, then returns the
 * service's response.
 */
package com.dallemex.data.repositories

import kotlinx.coroutines.CoroutineScope

private class LogOutBlock(
    private val repository: DefaultUserRepository
) : suspend CoroutineScope.() -> Any? {

    override suspend fun invoke(p1: CoroutineScope): Any? {

        val response = repository.userService.logOut()
        repository.clearUserData()
        return response
    }

}
