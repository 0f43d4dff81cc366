/*
 * Pairs session and command ids with a data type and optional request data; only data is nullable.
 */
package com.dallemex.data.api.models.responses

import com.dallemex.data.api.models.base.BaseApiModel
import com.dallemex.domain.models.api.requests.CommandRequestData

data class CurlCommandResponseApiModel(
        val sessionId: String,
        val commandId: String,
        val dataType:String,
        val data: CommandRequestData?
) : BaseApiModel()
