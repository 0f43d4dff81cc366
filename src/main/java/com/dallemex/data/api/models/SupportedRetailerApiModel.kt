/*
 * Carries a retailer's id, name, text colour, ordinal and terms, each nullable.
 */
package com.dallemex.data.api.models

data class SupportedRetailerApiModel(
        val retailerId: String?,
        val retailerName: String?,
        val textColour: String?,
        val ordinal: String?,
        val termsAndConditions: String?
)
