/*
 * Holds a single cookie and renders it as a cookie header string through toString.
 */
package com.dallemex.domain.models.api.requests

data class CookieModel(
    val domain: String,
    val path: String? = null,
    val name: String,
    val value: String,
    val expires: String? = null,
    val maxAge: Long? = null,
) {
    /**
     * Always starts with name=value and Domain, then appends Expires, Max-Age and Path in that
     * order, each only when non-null. For example: "a=b; Domain=x; Path=/".
     */
    override fun toString(): String {
        val buffer: StringBuffer = StringBuffer()
        buffer.append("$name=$value")
        buffer.append("; Domain=$domain")
        expires?.let {
            buffer.append("; Expires=$it")
        }
        maxAge?.let {
            buffer.append("; Max-Age=$it")
        }
        path?.let {
            buffer.append("; Path=$it")
        }
        return buffer.toString()
    }
}
