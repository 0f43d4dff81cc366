/*
 * Reads the single required retailer argument of the Amazon credentials screen back out of a
 * navigation Bundle. fromBundle throws instead of returning a partial object. It throws
 * IllegalArgumentException when the key is absent or holds null. It throws
 * UnsupportedOperationException when RetailerConfiguration is neither Parcelable nor Serializable.
 */
package s9

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dallemex.domain.models.RetailerConfiguration
import java.io.Serializable

data class AmazonCredentialsFragmentArgs(
    val retailer: RetailerConfiguration,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AmazonCredentialsFragmentArgs {
            // Setting the class loader to this class's loader lets the bundle unmarshal the
            // app-defined RetailerConfiguration value.
            bundle.classLoader = AmazonCredentialsFragmentArgs::class.java.classLoader
            val __retailer: RetailerConfiguration?
            if (bundle.containsKey("retailer")) {
                // The check is made on the class, not on the stored value, so it gives the same
                // outcome for every bundle.
                if (Parcelable::class.java.isAssignableFrom(RetailerConfiguration::class.java) ||
                    Serializable::class.java.isAssignableFrom(RetailerConfiguration::class.java)
                ) {
                    // The cast is to a nullable type, so a null value reaches the explicit check
                    // below instead of failing inside the cast.
                    __retailer = bundle.get("retailer") as RetailerConfiguration?
                    if (__retailer == null) {
                        throw IllegalArgumentException("Argument \"retailer\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(RetailerConfiguration::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"retailer\" is missing and does not have an android:defaultValue")
            }
            return AmazonCredentialsFragmentArgs(__retailer)
        }
    }
}
