/*
 * Gson maps the JSON keys CommandId and Response here; a missing Response stays null.
 */
package com.dallemex.domain.models.api.responses

import com.google.gson.annotations.SerializedName

data class CommandResponse(
    @SerializedName("CommandId")
    val commandId: String,
    @SerializedName("Response")
    val response: CommandResponseData? = null
)
