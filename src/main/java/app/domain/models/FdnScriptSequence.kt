/*
 * Holds a list of steps of any element type and a nullable iteration count.
 */
package app.domain.models

data class FdnScriptSequence(
        val steps: List<*>,
        val iterations: Int?
)
