/*
 * Reads the scan result screen's single required argument, a java.net.URI, from a navigation
 * Bundle. fromBundle checks that the key exists, then checks that URI is Parcelable or
 * Serializable before casting the stored value, and it rejects null. As a result, any instance
 * built here holds a non-null imageUri.
 */
package app.scanresult

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import java.net.URI

data class GalleroResultFragmentArgs(
    val imageUri: URI
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleroResultFragmentArgs {
            bundle.classLoader = GalleroResultFragmentArgs::class.java.classLoader
            val __imageUri : URI?
            if (bundle.containsKey("imageUri")) {
                // java.net.URI implements Serializable, so this check passes and the
                // UnsupportedOperationException branch is not reached for this type.
                if (Parcelable::class.java.isAssignableFrom(URI::class.java) ||
                        Serializable::class.java.isAssignableFrom(URI::class.java)) {
                    __imageUri = bundle.get("imageUri") as URI?
                } else {
                    throw UnsupportedOperationException(URI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // and each case has its own message.
                if (__imageUri == null) {
                    throw IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imageUri\" is missing and does not have an android:defaultValue")
            }
            return GalleroResultFragmentArgs(__imageUri)
        }
    }
}
