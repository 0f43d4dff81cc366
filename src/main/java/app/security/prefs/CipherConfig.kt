/*
 * Picks a cipher transformation and an AES flag from the device's SDK level, once, at
 * construction; neither can change afterwards.
 */
package app.security.prefs

import android.os.Build
import android.security.keystore.KeyProperties
import app.domain.models.Preferences

class CipherConfig(val preferences: Preferences) {

    val cipherTransformation: String
    val aesEnabled: Boolean

    // AES is used from API 23 on, RSA before that
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Joins the constants into "AES/CBC/PKCS7Padding".
            cipherTransformation = KeyProperties.KEY_ALGORITHM_AES + "/" +
                    KeyProperties.BLOCK_MODE_CBC + "/" +
                    KeyProperties.ENCRYPTION_PADDING_PKCS7
            aesEnabled = true
        } else {
            // Before API 23 the transformation is RSA with ECB and PKCS#1 padding, and aesEnabled
            // being false marks that case.
            cipherTransformation = "RSA/ECB/PKCS1Padding"
            aesEnabled = false
        }
    }
}
