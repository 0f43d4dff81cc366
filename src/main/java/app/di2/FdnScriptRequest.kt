package app.di2

/**
 * Asks for the scrape script of one FDN retailer.
 */
data class FdnScriptRequest(val retailerId: Int)
