package app.domain.models

import accountmenu.SessionCallback
import android.content.SharedPreferences

/**
 * The app's plain preferences: device id, the user's session and the push and account flags.
 */
interface Preferences {

    val sharedPreferences: SharedPreferences

    val deviceIdentifier: String

    val sessionToken: String?

    var needsToSyncWithApi: Boolean

    val pushEnabled: Boolean

    val pushRegToken: String?

    fun getUserId(): Long?

    fun isLoggedIn(): Boolean

    fun setSession(session: UserSession?)

    fun clearUserSession()

    fun clearRetailerCredentialsKey()

    fun clearPushState()

    fun setNeedsSync(value: Boolean)

    fun setPushEnabled(value: Boolean)

    fun setNotificationsPrompted(value: Boolean)

    fun setRRPDeals(value: Boolean)

    fun setFormattedDealNumber(value: Boolean)

    fun setAmazonOnly(value: Boolean)

    fun getPreference(key: String, default: Boolean): Boolean

    fun isAutosnappingEnabled(): Boolean

    fun registerListener(callback: SessionCallback)

    fun unregisterListener(callback: SessionCallback)
}
