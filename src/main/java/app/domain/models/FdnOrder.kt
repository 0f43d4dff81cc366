/*
 * Wraps a single order uuid string as a value type.
 */
package app.domain.models

data class FdnOrder(
        val uuid: String
)
