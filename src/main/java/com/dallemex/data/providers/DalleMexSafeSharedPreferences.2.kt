/*
 * Stores retailer credentials as JSON strings in a lazily created SharedPreferences, keyed by
 * "retailer_" plus the retailer id, and passes change events on to registered callbacks. The
 * preferences object is built the first time sharedPreferences is read, whether for a read, write,
 * clear or listener call. The suspend methods run their work on dispatcher.io, while the listener
 * methods run on the caller's thread. Save, get, has and remove each build the same key format, so
 * they all address the same entry.
 */
package com.dallemex.data.providers

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import cb.Dispatcher
import com.dallemex.domain.models.exceptions.SafePreferencesException
import app.session.EncryptedPreferencesProvider
import app.security.prefs.CipherConfig
import kotlinx.coroutines.withContext
import app.domain.models.RetailerCredentials

class SafeSharedPreferences(
    context: Context,
    val keystoreHelper: CipherConfig,
    private val dispatcher: Dispatcher,
) {

    /**
     * The lazy delegate builds the provider once and caches what it returns, so every later access
     * sees the same instance.
     */
    private val sharedPreferencesLazy =
        lazy { EncryptedPreferencesProvider(this, 0, context).invoke() as SharedPreferences }

    val sharedPreferences: SharedPreferences get() = sharedPreferencesLazy.value

    suspend fun clearPreferences() {
        withContext(dispatcher.io) {
            try {
                sharedPreferences.edit().clear().apply()
            } catch (e: Exception) {
                // Any failure while building or editing the preferences reaches callers as
                // SafePreferencesException.
                throw SafePreferencesException()
            }
        }
    }

    suspend fun saveRetailerCredentials(retailer: RetailerCredentials) {
        val gson = Gson()
        // For example, retailerId 42 gives the key "retailer_42". Saving again with the same id
        // overwrites the earlier JSON.
        val key = "retailer_${retailer.retailerId}"
        val json = gson.toJson(retailer)
        withContext(dispatcher.io) {
            // The androidx edit extension applies the change when the block ends.
            sharedPreferences.edit {
                putString(key, json)
            }
        }
    }

    suspend fun removeRetailerCredentials(retailerId: Int) {
        val key = "retailer_$retailerId"
        withContext(dispatcher.io) {
            sharedPreferences.edit().remove(key).apply()
        }
    }

    suspend fun getRetailerCredentials(retailerId: Int): RetailerCredentials? {
        val gson = Gson()
        val key = "retailer_$retailerId"
        return withContext(dispatcher.io) {
            // A missing key returns null without calling Gson.
            val retailerCredentials = sharedPreferences.getString(key, null)?.let {
                gson.fromJson(it, RetailerCredentials::class.java)
            }
            retailerCredentials
        }
    }

    suspend fun hasRetailerCredentials(retailerId: Int): Boolean {
        return withContext(dispatcher.io) {
            sharedPreferences.contains("retailer_$retailerId")
        }
    }

    /**
     * Callbacks notified when the stored preferences change.
     */
    private val listeners = mutableListOf<() -> Unit>()

    /**
     * The one platform listener ignores which key changed and calls every registered callback in
     * list order.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> listeners.forEach { it() } }

    /**
     * Register a listener for update events
     *
     * @param listener the listener
     */
    fun addListener(listener: () -> Unit) {
        // The platform listener is registered only when the list goes from empty to one entry.
        // Adding two callbacks therefore registers it once. Adding the same lambda twice stores it
        // twice, so it runs twice for each change.
        val previousSize = listeners.size
        listeners.add(listener)
        if (previousSize == 0) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(this.listener)
        }
    }

    /**
     * Remove a listener for update events
     *
     * @param listener the listener to remove
     */
    fun removeListener(listener: () -> Unit) {
        // This drops the first matching entry only. The platform listener is detached once no
        // callbacks remain.
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this.listener)
        }
    }

}
