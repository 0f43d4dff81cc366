/*
 * Carries a command's parameters as Gson-mapped fields: a request method, headers, url, body,
 * placeholders, timeouts, alert and display flags, plus the script steps to run.
 */
package com.dallemex.domain.models.api.requests

import com.dallemex.domain.models.api.AlertModel
import com.dallemex.domain.models.api.ScriptStep

import com.google.gson.annotations.SerializedName

class CommandRequestData(
    @SerializedName("X") val method: String?,
    @SerializedName("H") val headers: Map<String, String>?,
    @SerializedName("CookiesDomain") val cookiesDomain: String?,
    val responseType: String?,
    val data: String?,
    val url: String?,
    val placeholders: List<String>?,
    val payload: List<ScriptStep>,
    val headersToSave: Map<String, String>?,
    val body: String?,
    val alert: AlertModel?,
    val commandTimeout: Int?,
    val errorTimeout: Int?,
    val totalTimeout: Int?,
    @SerializedName("show_webview") val showWebView: Boolean?,
    val reviewSuccessful: Boolean?,
)
