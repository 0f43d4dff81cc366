/*
 * Holds the outcome of a script run: a success flag plus optional text fields that default to
 * null. Only retailerName can be changed.
 */
package app.scripts

data class ScriptResult(
    val isSuccess: Boolean,
    val title: String? = null,
    val message: String? = null,
    var retailerName: String? = null,
    val webviewMessage: String? = null
)
