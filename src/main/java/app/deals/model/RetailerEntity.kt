/*
 * An immutable retailer record: id, name, text colour, ordinal and an optional script URL.
 */
package app.deals.model

data class RetailerEntity (
    val retailerId: Int,
    val retailerName: String,
    val textColour: String,
    val ordinal: Int,
    val rrpScriptUrl: String?
)
