/*
 * Suspending block that logs in through the user service and returns the resulting session.
 */
package com.dallemex.data.repositories

import app.models.Session
import kotlinx.coroutines.CoroutineScope
import com.dallemex.domain.models.api.requests.LogInRequest

private class LogInBlock(
    private val repository: DefaultUserRepository,
    private val request: LogInRequest
) : suspend CoroutineScope.() -> Session {

    override suspend fun invoke(p1: CoroutineScope): Session {

        val session: Session = repository.userService.logIn(request)
        // The cache and analytics steps run only after logIn succeeds; a thrown error skips both.
        repository.cacheHandler.invalidateCache()
        repository.analyticsManager.setUserId(userId = session.userId.toString())
        return session
    }

}
