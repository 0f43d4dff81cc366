/*
 * Helpers that convert between OkHttp types and ApiRequestHeader: they copy a request with extra
 * headers, list headers sorted by name, and render a request body as UTF-8 text.
 */
package com.dallemex.data.api.retrofit

import com.dallemex.data.api.models.wrappers.ApiRequestHeader
import okhttp3.Headers
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer

fun Request.applyHeaders(vararg headers: ApiRequestHeader): Request {
    val builder = newBuilder()

    // addHeader appends, so a name that is already present keeps its earlier value as well.
    for ((name, value) in headers)
        builder.addHeader(name, value)

    return builder.build()
}

fun Headers.sortByName(): List<ApiRequestHeader> {
    val parsedHeaders = mutableListOf<ApiRequestHeader>()

    for(i in 0 until this.size) {
        parsedHeaders += ApiRequestHeader(this.name(i), this.value(i))
    }

    return parsedHeaders.sortedBy { it.name }
}

fun RequestBody.toJsonString(): String {
    val buffer = Buffer()
    writeTo(buffer)

    return buffer.readUtf8()
}
