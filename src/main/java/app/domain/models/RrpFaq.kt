/*
 * One FAQ entry with an id, name, content, integer ordinal and updated text.
 */
package app.domain.models

data class RrpFaq(
    val rrpFaqId: Int,
    val name: String,
    val content: String,
    val ordinal: Int,
    val updated: String)
