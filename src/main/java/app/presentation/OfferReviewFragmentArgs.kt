/*
 * Carries the deal argument of the offer-review screen. fromBundle rebuilds it from a navigation
 * Bundle and fails with an exception rather than returning an instance without a deal.
 */
package app.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dallemex.domain.models.Deal
import java.io.Serializable

data class OfferReviewFragmentArgs(
    val deal: Deal
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfferReviewFragmentArgs {
            // The loader is set before any value is read so that the Deal can be restored from the
            // bundle.
            bundle.classLoader = OfferReviewFragmentArgs::class.java.classLoader
            return if (bundle.containsKey("deal")) {
                // This type check runs only after the key is found, so an unsupported Deal type
                // surfaces as UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Deal::class.java) ||
                    Serializable::class.java.isAssignableFrom(Deal::class.java)
                ) {
                    // A present key holding null is rejected just like an absent key.
                    val deal = bundle.get("deal") as Deal?
                    if (deal == null) {
                        throw IllegalArgumentException("Argument \"deal\" is marked as non-null but was passed a null value.")
                    }
                    OfferReviewFragmentArgs(deal)
                } else {
                    throw UnsupportedOperationException(Deal::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"deal\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
