/*
 * Message data for one scraped order: its status text, data string and order ID.
 */
package com.dallemex.core.models.webview

data class FdnScrapedOrderMessage(
    val status: String,
    val data: String,
    val orderId: String
)
