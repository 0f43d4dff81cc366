/*
 * Supported retailer entry with colour and ordinal as strings and nullable terms.
 */
package app.domain.models

data class SupportedRetailer(
        val retailerId: Int,
        val retailerName: String,
        val textColour: String,
        val ordinal: String,
        val termsAndConditions: String?)
