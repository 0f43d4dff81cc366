/*
 * Gson maps the JSON keys retailerId and receiptDate onto these fields, and the date stays an
 * unparsed String.
 */
package com.dallemex.domain.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReceiptHint(
    @SerializedName("retailerId") val retailerId: Int,
    @SerializedName("receiptDate") val receiptDate: String
) : Serializable
