/*
 * Request that names a command by id, with an optional session id and optional data.
 */
package com.dallemex.domain.models.api.requests

data class CommandRequest(
    val sessionId: String?,
    val commandId: String,
    val dataType: String,
    val data: CommandRequestData?,
)
