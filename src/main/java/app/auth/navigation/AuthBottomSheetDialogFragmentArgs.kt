/*
 * Rebuilds the screenCode argument from a Bundle through fromBundle, its only entry point; a
 * missing key fails fast instead of yielding a default.
 */
package app.auth.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class AuthBottomSheetDialogFragmentArgs(val screenCode: Int) : NavArgs {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthBottomSheetDialogFragmentArgs {
            bundle.classLoader = AuthBottomSheetDialogFragmentArgs::class.java.classLoader
            val __screenCode :Int
            // Checked first because Bundle.getInt returns 0 for an absent key, which would
            // otherwise pass silently as a screen code.
            if (bundle.containsKey("screenCode")) {
                __screenCode = bundle.getInt("screenCode")
            } else {
                throw IllegalArgumentException("Required argument \"screenCode\" is missing and does not have an android:defaultValue")
            }
            return AuthBottomSheetDialogFragmentArgs(__screenCode)
        }
    }
}
