/*
 * Holds the navigation argument for the retailer credentials screen and rebuilds it from a Bundle.
 * fromBundle requires a non-null RetailerConfiguration stored under "retailer", and it throws
 * rather than returning an object with a missing argument.
 */
package app.normeno

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dallemex.domain.models.RetailerConfiguration
import java.io.Serializable

/**
 * As a data class, two instances are equal exactly when their retailer values are equal.
 */
data class NormeNoFragmentArgs(val retailer: RetailerConfiguration) : NavArgs {

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("NormeNoFragmentArgs(retailer=")
        // The retailer is appended through its own toString, so the result reads
        // "NormeNoFragmentArgs(retailer=" plus that text plus ")".
        builder.append(this.retailer)
        builder.append(")")
        return builder.toString()
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NormeNoFragmentArgs {
            // The class loader is set so the Bundle can unmarshal RetailerConfiguration, which is
            // not a framework class.
            bundle.classLoader = NormeNoFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("retailer")) {
                throw IllegalArgumentException("Required argument \"retailer\" is missing and does not have an android:defaultValue")
            }
            // Both checks depend only on the declared type, so for a given build this either
            // always throws or never does.
            if (!Parcelable::class.java.isAssignableFrom(RetailerConfiguration::class.java) && !Serializable::class.java.isAssignableFrom(RetailerConfiguration::class.java)) {
                throw UnsupportedOperationException(RetailerConfiguration::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A value of another type under "retailer" fails this cast with ClassCastException
            // rather than with the messages below.
            val retailer = bundle.get("retailer") as RetailerConfiguration?
            if (retailer == null) {
                throw IllegalArgumentException("Argument \"retailer\" is marked as non-null but was passed a null value.")
            }
            return NormeNoFragmentArgs(retailer)
        }
    }
}
