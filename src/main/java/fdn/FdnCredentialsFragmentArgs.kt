/*
 * Carries the one required navigation argument, a RetailerConfiguration, into the credentials
 * screen and rebuilds it from a Bundle. fromBundle accepts the value only when the key is present,
 * the value is non-null, and the type is Parcelable or Serializable. Equality, hash code and
 * string form all depend on retailer alone.
 */
package fdn

import android.os.Bundle
import android.os.Parcelable
import com.dallemex.domain.models.RetailerConfiguration
import java.io.Serializable
import androidx.navigation.NavArgs

class FdnCredentialsFragmentArgs(
    @JvmField val retailer: RetailerConfiguration,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FdnCredentialsFragmentArgs {
            // The loader is set before any read so the bundle can unparcel the app's own
            // RetailerConfiguration class.
            bundle.classLoader = FdnCredentialsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("retailer")) {
                throw IllegalArgumentException("Required argument \"retailer\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(RetailerConfiguration::class.java) || Serializable::class.java.isAssignableFrom(RetailerConfiguration::class.java)) {
                // A key that is present but holds null still fails here. A non-null value of
                // another type makes the cast throw ClassCastException.
                return FdnCredentialsFragmentArgs(bundle["retailer"] as RetailerConfiguration? ?: throw IllegalArgumentException("Argument \"retailer\" is marked as non-null but was passed a null value."))
            } else {
                throw UnsupportedOperationException(RetailerConfiguration::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        } else if (o !is FdnCredentialsFragmentArgs) {
            return false
        }
        return this.retailer == o.retailer
    }

    override fun hashCode(): Int = this.retailer.hashCode()

    override fun toString(): String = "FdnCredentialsFragmentArgs(retailer=" + retailer + ")"
}
