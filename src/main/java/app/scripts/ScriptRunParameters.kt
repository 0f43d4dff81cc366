package app.scripts

/**
 * Entries in sequence may be null, and so may restartOrdinal itself.
 */
data class ScriptRunParameters(
    val sequence: List<String?>,
    val scriptParams: Map<String, Any?>,
    val restartOrdinal: Int?
)
