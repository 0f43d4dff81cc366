/*
 * Rebuilds the login screen's navigation arguments from a Bundle. screenCode is required, so
 * fromBundle throws IllegalArgumentException rather than using a default when the key is absent.
 */
package app.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(val screenCode: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            // The key is checked first because getInt returns 0 for a missing key, which could not
            // be told apart from a real 0.
            if (bundle.containsKey("screenCode")) {
                val value = bundle.getInt("screenCode")
                return LoginFragmentArgs(value)
            } else {
                throw IllegalArgumentException("Required argument \"screenCode\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
