/*
 * Holds a matched substring together with its index range.
 */
package regex

data class MatchGroup(val value: String, val range: IntRange)
