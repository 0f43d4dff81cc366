package app.scripts

import com.dallemex.domain.models.api.ScriptStep

/**
 * restartOrdinal may be null: the run starts at the first step.
 */
data class ScriptRunParameters(
    val sequence: List<ScriptStep>,
    val scriptParams: Map<String, Any?>,
    val restartOrdinal: Int?
)
