package analytics

import android.content.Context
import android.os.Bundle
import app.domain.models.Preferences
import com.appsflyer.AppsFlyerLib

/**
 * Sends the app's analytics events, tagged with the signed-in user's id, through the AppsFlyer SDK.
 * The screens call the same thing under four names.
 */
class AnalyticsManager(val context: Context, private val preferences: Preferences) {

    fun logEvent(name: String, params: Map<String, Any?>?) {
        AppsFlyerLib.getInstance().logEvent(context, name, params?.filterValues { it != null })
    }

    fun logEvent(name: String, params: Bundle) =
        logEvent(name, params.keySet().associateWith { params.get(it) })

    fun trackEvent(name: String, params: Map<String, Any?>?) = logEvent(name, params)

    fun track(name: String, params: Map<String, Any?>?) = logEvent(name, params)

    fun dispatchEvent(name: String, params: Map<String, Any?>?) = logEvent(name, params)

    fun setUserId(userId: String) {
        AppsFlyerLib.getInstance().setCustomerUserId(userId)
    }

    fun logOut() {
        AppsFlyerLib.getInstance().setCustomerUserId(null)
    }
}
