/*
 * Holds scraped order data with its order and retailer IDs, and can be Java-serialized.
 */
package com.dallemex.domain.models.api.requests

import java.io.Serializable

data class SaveOrderRequest (
    val uniqueOrderId: String,
    val retailerId: String,
    val scrapedData: String) : Serializable
