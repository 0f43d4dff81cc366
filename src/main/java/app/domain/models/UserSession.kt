/*
 * User session identity in which the login method and opt-in may be null.
 */
package app.domain.models

data class UserSession(val email: String, val loginMethod: String?,
    val userId: Long,
    val sessionId: String,
    val optedIn: String?)
