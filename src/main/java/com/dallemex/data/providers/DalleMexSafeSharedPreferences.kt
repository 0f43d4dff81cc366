/*
 * Reads and writes retailer credentials, and clears everything, in the store returned by
 * getSharedPreferences(). Credentials are kept as JSON strings under caller-supplied keys and
 * parsed back with a Gson instance passed in each call. Every method wraps any exception in
 * SafePreferencesException, so callers deal with a single exception type.
 */
package com.dallemex.data.providers

import com.dallemex.domain.models.exceptions.SafePreferencesException
import com.google.gson.Gson
import javax.inject.Inject
import app.domain.models.RetailerCredentials

class DalleMexSafeSharedPreferences
    @Inject
    constructor() {
        suspend fun clearPreferences() {
            try {
                getSharedPreferences()
                    .edit()
                    .clear()
                    .apply()
            } catch (e: Exception) {
                throw SafePreferencesException()
            }
        }

        suspend fun getRetailerCredentials(
            key: String,
            gson: Gson,
        ): RetailerCredentials? =
            try {
                // A missing key yields null without invoking Gson; a stored string is parsed into
                // RetailerCredentials.
                getSharedPreferences().getString(key, null)?.let { json ->
                    gson.fromJson(json, RetailerCredentials::class.java)
                }
            } catch (e: Exception) {
                throw SafePreferencesException()
            }

        suspend fun hasRetailerCredentials(retailerId: Int): Boolean =
            try {
                // For retailerId 7 the key is retailer_7; the other methods take their key
                // ready-made.
                val key = "retailer_$retailerId"
                getSharedPreferences().contains(key)
            } catch (e: Exception) {
                throw SafePreferencesException()
            }

        suspend fun removeRetailerCredentials(key: String) {
            try {
                // Writing null removes the entry.
                getSharedPreferences()
                    .edit()
                    .putString(key, null)
                    .apply()
            } catch (e: Exception) {
                throw SafePreferencesException()
            }
        }

        suspend fun saveRetailerCredentials(
            key: String,
            value: String,
        ): Boolean =
            try {
                getSharedPreferences()
                    .edit()
                    .putString(key, value)
                    .commit()
            } catch (e: Exception) {
                throw SafePreferencesException()
            }
    }
