package app.session

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import app.domain.models.Preferences
import app.domain.models.UserSessionInfo
import accountmenu.SessionCallback
import java.util.UUID

class AppPreferences(context: Context) : Preferences {
    val gsonLazy: Lazy<*> = lazy(LazyInitializers(0))
    val prefs: SharedPreferences =
        context.getSharedPreferences("pl.angrynerds.dallemex.rewards_preferences", 0)
    val listeners: ArrayList<SessionCallback> = ArrayList()
    val prefsListener: SessionPreferenceListener = SessionPreferenceListener(this)

    /**
     * Each push field is reset and flagged for sync, and disabling push flags sync again.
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
     * Made once and persisted; apply writes asynchronously, but the new value is returned at once.
     */
    override fun getDeviceIdentifier(): String {
        var identifier = prefs.getString("DEVICE_IDENTIFIER", null)
        if (identifier == null) {
            identifier = UUID.randomUUID().toString()
            prefs.edit().putString("DEVICE_IDENTIFIER", identifier).apply()
        }
        return identifier
    }

    override fun getSessionToken(): String? {
        val session = prefs.getString("userSession", null)
        return if (session != null)
            (gsonLazy.value as Gson).fromJson(session, UserSessionInfo::class.java).sessionId
        else
            null
    }

    /**
     * -1 means no session and maps to null, so a stored userId of -1 also yields null.
     */
    override fun getUserId(): Long? {
        val session = prefs.getString("userSession", null)
        val userId: Long = if (session != null) {
            (gsonLazy.value as Gson).fromJson(session, UserSessionInfo::class.java).userId
        } else {
            -1L
        }
        return if (userId != -1L) userId else null
    }

    /**
     * Logged in means the stored session parses with a non-null sessionId; malformed JSON makes
     * Gson throw.
     */
    override fun isLoggedIn(): Boolean {
        return getSessionToken() != null
    }

    override fun setNeedsSync(value: Boolean) {
        prefs.edit().putBoolean("NeedsToSyncWithApi", value).apply()
    }

    override fun setPushEnabled(value: Boolean) {
        prefs.edit().putBoolean("PushEnabled", value).apply()
        setNeedsSync(true)
    }
}
