/*
 * Holds a log message with its segment and retailer, ready for saving.
 */
package com.dallemex.domain.models.api.requests

data class SaveLogRequest (val messageSegment : String, val retailer : String, val logMessage : String)
