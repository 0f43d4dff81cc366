/*
 * Describes one script step: a URL, script text, ordinal and optional forced timeout.
 */
package com.dallemex.data.api.models

data class ScriptStepApiModel(
    val url: String?,
    val script: String?,
    val ordinal: Int?,
    val forceStepTimeout: Double?
)
