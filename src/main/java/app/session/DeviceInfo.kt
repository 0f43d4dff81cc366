/*
 * Builds a device signature string from the manufacturer, product and model values in Build.
 */
package app.session

import android.os.Build
import app.domain.models.Preferences

class DeviceInfo(val preferences: Preferences) {
    val manufacturer: String = Build.MANUFACTURER
    // Format: "<manufacturer>;<Build.PRODUCT>;<Build.MODEL>"
    val deviceSignature: String = "$manufacturer;${Build.PRODUCT};${Build.MODEL}"
}
