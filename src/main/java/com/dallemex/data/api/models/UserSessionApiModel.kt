/*
 * Carries one user's session fields; all are nullable, and optedIn is a String.
 */
package com.dallemex.data.api.models

import com.dallemex.data.api.models.base.BaseApiModel

data class UserSessionApiModel(val email: String?, val loginMethod: String?, val userId: Long?, val sessionId: String?, val optedIn: String?) : BaseApiModel()
