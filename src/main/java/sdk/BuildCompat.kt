/*
 * Reports whether the device runs Android S or an S preview, after probing SDK extension versions
 * once when the object first loads. On API 30, a preview codename of "S" passes, while "R" or
 * "REL" does not.
 */
package sdk

import android.os.Build
import java.util.Locale

object BuildCompat {
    init {
        val sdk = Build.VERSION.SDK_INT
        val extensions = SdkExtensions
        // getExtensionVersion exists only from API 30, which is why each call is guarded; the
        // results are discarded.
        if (sdk >= 30) extensions.getExtensionVersion(30)
        if (sdk >= 30) extensions.getExtensionVersion(31)
        if (sdk >= 30) extensions.getExtensionVersion(33)
        if (sdk >= 30) extensions.getExtensionVersion(1000000)
    }

    /**
     * Checks if the code is running on S or later, including S pre-release builds.
     */
    val isAtLeastS: Boolean
        get() = (Build.VERSION.SDK_INT >= 31 || Build.VERSION.SDK_INT >= 30 &&
                "REL" != Build.VERSION.CODENAME &&
                Build.VERSION.CODENAME.uppercase(Locale.ROOT)
                    .compareTo("S".uppercase(Locale.ROOT)) >= 0)
}
