/*
 * Holds the single navigation argument scrapingStartMode and rebuilds it from a Bundle through
 * fromBundle. equals, hashCode and toString depend on that one value only, so two instances with
 * the same mode are interchangeable.
 */
package app.fdn

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dallemex.core.models.ScrapingStartMode
import java.io.Serializable

class FDNOrdersFragmentArgs(
    val scrapingStartMode: ScrapingStartMode
) : NavArgs
{
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FDNOrdersFragmentArgs {
            // The class loader is set before any read so that a Parcelable value stored in the
            // bundle can be unmarshalled with this app's classes.
            bundle.classLoader = FDNOrdersFragmentArgs::class.java.classLoader

            val hasScrapingStartMode = bundle.containsKey("scrapingStartMode")
            if (!hasScrapingStartMode) {
                throw IllegalArgumentException("Required argument \"scrapingStartMode\" is missing and does not have an android:defaultValue")
            }

            // This test depends only on the declared type, so it gives the same answer on every
            // call; an enum passes because Java enums implement Serializable. A stored value of
            // another type makes the cast throw ClassCastException.
            val scrapingStartMode = if (Parcelable::class.java.isAssignableFrom(ScrapingStartMode::class.java) || Serializable::class.java.isAssignableFrom(ScrapingStartMode::class.java)) {
                bundle["scrapingStartMode"] as ScrapingStartMode?
            } else {
                throw UnsupportedOperationException(ScrapingStartMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // A key that is present with a null value fails here, with a message different from
            // the one for a missing key.
            if (scrapingStartMode == null) {
                throw IllegalArgumentException("Argument \"scrapingStartMode\" is marked as non-null but was passed a null value.")
            }

            return FDNOrdersFragmentArgs(scrapingStartMode)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FDNOrdersFragmentArgs) return false

        if (scrapingStartMode != other.scrapingStartMode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scrapingStartMode.hashCode()
        return result
    }

    override fun toString(): String {
        return "FDNOrdersFragmentArgs(" +
            "scrapingStartMode=$scrapingStartMode" +
            ")"
    }
}
