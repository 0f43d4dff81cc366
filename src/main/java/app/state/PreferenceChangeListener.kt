/*
 * Responds to each shared-preference change with a non-null key by running every
 * AccountUpdateAction listed on the callback adapter's target.
 */
package app.state

import android.content.SharedPreferences
import app.callbacks.CallbackAdapter
import app.deals.sort.AccountUpdateAction
import com.dallemex.data.providers.SafeSharedPreferences

public class PreferenceChangeListener(
    @JvmField public val callbackAdapter: CallbackAdapter?,
    settings: PreferenceSettings?,
    preferences: PreferenceStore?
) : SharedPreferences.OnSharedPreferenceChangeListener {
    @JvmField public val preferences: SharedPreferences? = preferences

    override fun onSharedPreferenceChanged(sp: SharedPreferences?, key: String?) {
        // Android delivers a null key when preferences are cleared, so clearing runs nothing here.
        if (key != null) {
            val listeners: List<AccountUpdateAction> = (callbackAdapter!!.target as SafeSharedPreferences).listeners
            for (action in listeners) {
                action.invoke()
            }
        }
    }
}
