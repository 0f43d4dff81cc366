/*
 * Message data for a finished iteration: a status text and a restart ordinal.
 */
package com.dallemex.core.models.webview

data class FdnIterationFinishedMessage(
    val status: String,
    val restartOrdinal: Int
)
