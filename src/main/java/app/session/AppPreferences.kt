/*
 * Keeps the app's local state in one private SharedPreferences file: a per-install device
 * identifier, the user session stored as Gson JSON, push and sync flags, and several boolean
 * options. The session readers sessionToken, getUserId and isLoggedIn all parse the "userSession"
 * JSON that setSession writes. Changes to push state also set NeedsToSyncWithApi to true. Session
 * callbacks hear about changes through SessionPreferenceListener, which is attached to prefs only
 * while the listeners list is non-empty.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import app.domain.models.Preferences
import app.domain.models.UserSession
import app.domain.models.UserSessionInfo
import accountmenu.SessionCallback
import java.util.UUID

class AppPreferences(context: Context) : Preferences {
    /**
     * Typed Lazy<*>, so every reader casts the value to Gson; a factory that produced anything
     * else would make those casts throw ClassCastException.
     */
    val gsonLazy: Lazy<*> = lazy(LazyFactory(0))
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    val prefs: SharedPreferences =
        context.getSharedPreferences("pl.angrynerds.dallemex.rewards_preferences", 0)
    override val sharedPreferences: SharedPreferences
        get() = prefs
    /**
     * A plain list read by SessionPreferenceListener on every change. Registering the same
     * callback twice adds it twice, and each remove takes out only one copy.
     */
    val listeners: ArrayList<SessionCallback> = ArrayList()
    /**
     * One instance is kept in a field so the object passed to unregister is the same one that was
     * registered.
     */
    val prefsListener: SessionPreferenceListener = SessionPreferenceListener(this)

    /**
     * Resets the prompt count and removes the push token and player id. Putting null for a string
     * removes that key. Every step sets the sync flag, so NeedsToSyncWithApi always ends up true,
     * and push ends up disabled.
     */
    override fun clearPushState() {
        prefs.edit().putInt("PushPrompts", 0).apply()
        setNeedsSync(true)
        prefs.edit().putString("pushToken", null).apply()
        setNeedsSync(true)
        prefs.edit().putString("OneSignalPlayerId", null).apply()
        setNeedsSync(true)
        setPushEnabled(false)
    }

    /**
     * Created on first read as a random UUID and saved. apply() updates the in-memory map at once,
     * so later reads in the same process get the same value. Removing the key makes the next read
     * create a new id.
     */
    override val deviceIdentifier: String get() {
        var identifier = prefs.getString("DEVICE_IDENTIFIER", null)
        if (identifier == null) {
            identifier = UUID.randomUUID().toString()
            prefs.edit().putString("DEVICE_IDENTIFIER", identifier).apply()
        }
        return identifier
    }

    /**
     * Returns null when no session is stored. If the stored JSON is malformed, Gson's parse
     * exception propagates to the caller.
     */
    override val sessionToken: String? get() {
        val session = prefs.getString("userSession", null)
        return if (session != null)
            (gsonLazy.value as Gson).fromJson(session, UserSessionInfo::class.java).sessionId
        else
            null
    }

    override fun getUserId(): Long? {
        val session = prefs.getString("userSession", null)
        // -1 marks "no session". A stored session whose userId is itself -1 also yields null; for
        // example, userId 42 returns 42.
        val userId: Long = if (session != null) {
            (gsonLazy.value as Gson).fromJson(session, UserSessionInfo::class.java).userId
        } else {
            -1L
        }
        return if (userId != -1L) userId else null
    }

    override fun isLoggedIn(): Boolean {
        // Depends only on sessionId: a stored session whose sessionId is null counts as logged
        // out.
        return sessionToken != null
    }

    override fun setNeedsSync(value: Boolean) {
        prefs.edit().putBoolean("NeedsToSyncWithApi", value).apply()
    }

    override fun setPushEnabled(value: Boolean) {
        prefs.edit().putBoolean("PushEnabled", value).apply()
        setNeedsSync(true)
    }

    /**
     * The getter reads false when the key has never been written; the setter goes through
     * setNeedsSync, so both use the same key.
     */
    override var needsToSyncWithApi: Boolean
        get() = prefs.getBoolean("NeedsToSyncWithApi", false)
        set(value) = setNeedsSync(value)

    override val pushEnabled: Boolean
        get() = prefs.getBoolean("PushEnabled", false)

    override val pushRegToken: String?
        get() = prefs.getString("pushToken", null)

    /**
     * Stored in the form the readers parse (UserSessionInfo); null removes the session.
     */
    override fun setSession(session: UserSession?) {
        if (session == null) {
            clearUserSession()
        } else {
            // Only these three fields are kept, in the UserSessionInfo form that the readers
            // parse.
            val info = UserSessionInfo(session.email, session.userId, session.sessionId)
            prefs.edit().putString("userSession", (gsonLazy.value as Gson).toJson(info)).apply()
        }
    }

    override fun clearUserSession() {
        // Removing the key fires the change listener with key "userSession", so callbacks see
        // logged-out state.
        prefs.edit().remove("userSession").apply()
    }

    override fun clearRetailerCredentialsKey() {
        // STORAGE_KEY holds the wrapped password that EncryptedPreferencesProvider reads. Once it
        // is removed, the next provider build generates and stores a new password.
        prefs.edit().remove("STORAGE_KEY").apply()
    }

    override fun setNotificationsPrompted(value: Boolean) {
        prefs.edit().putBoolean("NotificationsPrompted", value).apply()
    }

    override fun setRRPDeals(value: Boolean) {
        prefs.edit().putBoolean("RRPKey", value).apply()
    }

    override fun setFormattedDealNumber(value: Boolean) {
        prefs.edit().putBoolean("FDNKey", value).apply()
    }

    override fun setAmazonOnly(value: Boolean) {
        prefs.edit().putBoolean("AmazonKey", value).apply()
    }

    override fun getPreference(key: String, default: Boolean): Boolean {
        // Returns default when the key is missing. A key stored with a non-boolean type throws
        // ClassCastException.
        return prefs.getBoolean(key, default)
    }

    /**
     * The stored flag itself, which is set when the user turns auto-snapping off: GalleroFragment
     * attaches auto-snap when this is false.
     */
    override fun isAutosnappingEnabled(): Boolean {
        return prefs.getBoolean("AutosnappingEnabled", false)
    }

    /**
     * The change listener is registered while at least one callback is.
     */
    override fun registerListener(callback: SessionCallback) {
        // The emptiness check comes before add, so the listener is attached only on the transition
        // from zero callbacks to one.
        if (listeners.isEmpty()) prefs.registerOnSharedPreferenceChangeListener(prefsListener)
        listeners.add(callback)
    }

    override fun unregisterListener(callback: SessionCallback) {
        listeners.remove(callback)
        // The check comes after remove, so the listener is detached once the last callback is
        // gone.
        if (listeners.isEmpty()) prefs.unregisterOnSharedPreferenceChangeListener(prefsListener)
    }
}
