/*
 * Carries the optional results of a command: session, response code, cookies, body, header maps
 * and script data.
 */
package com.dallemex.domain.models.api.responses

import com.dallemex.domain.models.api.requests.CookieModel
import com.dallemex.domain.models.api.requests.ScriptError

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor and missing keys keep these
 * defaults.
 */
data class CommandResponseData(
    val sessionId: String? = null,
    val userId: Long = 0,
    val responseCode: Int? = null,
    val cookies: List<CookieModel>? = null,
    val body: String? = null,
    val savedHeaders: Map<String, String>? = null,
    val requestHeaders: Map<String, String>? = null,
    val responseHeaders: Map<String, String>? = null,
    val webdriverDependencyData: Map<String, Any>? = null,
    val amazonDebug: Boolean? = false,
    val alert: Map<String, Any>? = null,
    val jsScriptCode: String? = null,
    val clientInfo: Map<String, String>? = null,
    val error: ScriptError? = null
)
