/*
 * Pairs a URL with a script, an ordinal, a forced timeout and a nullable blockGraphic flag that
 * defaults to null.
 */
package com.dallemex.domain.models.api

data class ScriptStep(
    val url: String,
    val script: String,
    val ordinal: Int,
    val forceStepTimeout: Double,
    val blockGraphic: Boolean? = null
)
