/*
 * Holds the required deal argument of the add-review screen and rebuilds it from a navigation
 * Bundle, throwing instead of returning a partial result.
 */
package app.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dallemex.domain.models.Deal
import java.io.Serializable

data class AddReviewFragmentArgs(
    val deal: Deal
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddReviewFragmentArgs {
            // The bundle gets this class's loader so that the Deal value can be read back from it.
            bundle.classLoader = AddReviewFragmentArgs::class.java.classLoader
            return if (bundle.containsKey("deal")) {
                // Deal must be Parcelable or Serializable. If it is neither, an
                // UnsupportedOperationException is thrown even though the key exists.
                if (Parcelable::class.java.isAssignableFrom(Deal::class.java) ||
                    Serializable::class.java.isAssignableFrom(Deal::class.java)
                ) {
                    // Both a missing "deal" key and a stored null end in IllegalArgumentException.
                    val deal = bundle.get("deal") as Deal?
                    if (deal == null) {
                        throw IllegalArgumentException("Argument \"deal\" is marked as non-null but was passed a null value.")
                    }
                    AddReviewFragmentArgs(deal)
                } else {
                    throw UnsupportedOperationException(Deal::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"deal\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
