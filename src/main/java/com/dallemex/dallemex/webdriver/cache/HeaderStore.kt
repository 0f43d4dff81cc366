package com.dallemex.dallemex.webdriver.cache

import android.content.Context
import android.content.SharedPreferences

/**
 * Headers and the session ID sit in separate preference files, so clearing one never wipes the
 * other.
 */
class HeaderStore(context: Context) {
    companion object {
        const val HEADERS_PREFERENCES_NAME = "web_driver_headers_to_save"
        const val SESSION_PREFERENCES_NAME = "web_driver_session_id"
        const val SESSION_ID_KEY = "sessionId"
    }

    val headersPreferences: SharedPreferences =
        context.getSharedPreferences(HEADERS_PREFERENCES_NAME, Context.MODE_PRIVATE)

    val sessionPreferences: SharedPreferences =
        context.getSharedPreferences(SESSION_PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * commit() writes synchronously on the calling thread and reports whether the write succeeded.
     */
    fun addHeader(key: String, value: String): Boolean {
        return headersPreferences.edit().putString(key, value).commit()
    }

    /**
     * All pairs go in one commit, so either the whole map is stored or none of it is.
     */
    fun addHeaders(headers: Map<String, String>) {
        headersPreferences.edit().apply {
            for ((key, value) in headers) putString(key, value)
            commit()
        }
    }

    /**
     * A missing key yields an empty string rather than null.
     */
    fun getHeader(key: String): String? {
        return headersPreferences.getString(key, "")
    }

    /**
     * Any stored value is converted with toString() and null values are dropped.
     */
    fun getHeaders(): Map<String, String> {
        return headersPreferences.all
            .mapNotNull { (key, value) -> value?.let { key to it.toString() } }
            .toMap()
    }

    fun clearHeaders(): Boolean {
        return headersPreferences.edit().clear().commit()
    }

    fun saveSessionId(value: String): Boolean {
        return sessionPreferences.edit().putString(SESSION_ID_KEY, value).commit()
    }

    fun getSessionId(): String? {
        return sessionPreferences.getString(SESSION_ID_KEY, "")
    }

    fun clearSessionId(): Boolean {
        return sessionPreferences.edit().clear().commit()
    }
}
