/*
 * Holds a deal id and a string-to-int code map, filled by Gson from same-named JSON keys.
 */
package com.dallemex.domain.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BarcodeModel(
    @SerializedName("dealId") val dealId: Int,
    @SerializedName("codes") val codes: Map<String, Int>

) : Serializable
