/*
 * Wraps a list of script steps, each carrying its own ordinal.
 */
package com.dallemex.domain.models.api

data class ScriptSequence(
    val steps: List<ScriptStep>
)
