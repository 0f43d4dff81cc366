/*
 * Holds the sign-up screen's navigation arguments, read from a Bundle in which the int
 * "screenCode" is required.
 */
package app.forms

import android.os.Bundle
import androidx.navigation.NavArgs

 data class SignUpFragmentArgs(
    val screenCode: Int
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpFragmentArgs {
            // The bundle's class loader is set to this class's own loader before any value is
            // read.
            bundle.classLoader = SignUpFragmentArgs::class.java.classLoader
            // A missing key throws IllegalArgumentException instead of falling back to getInt's
            // default of 0.
            return SignUpFragmentArgs(
                screenCode = if (bundle.containsKey("screenCode")) bundle.getInt("screenCode") else throw IllegalArgumentException("Required argument \"screenCode\" is missing and does not have an android:defaultValue")
            )
        }
    }
}
