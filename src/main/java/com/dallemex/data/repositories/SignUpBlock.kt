/*
 * Suspending block that registers a user through the user service and returns the new session,
 * with the same follow-up steps as login.
 */
package com.dallemex.data.repositories

import app.models.Session
import kotlinx.coroutines.CoroutineScope
import com.dallemex.domain.models.api.requests.SignUpRequest

private class SignUpBlock(
    private val repository: DefaultUserRepository,
    private val request: SignUpRequest
) : suspend CoroutineScope.() -> Session {

    override suspend fun invoke(p1: CoroutineScope): Session {

        val session: Session = repository.userService.signUp(request)
        // Reached only if signUp succeeds; the user id is turned into a string before it goes to
        // analytics.
        repository.cacheHandler.invalidateCache()
        repository.analyticsManager.setUserId(session.userId.toString())
        return session
    }

}
