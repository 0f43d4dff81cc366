package offerssorting

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * filterType is the value Navigator.navigateToOffersSorting stores under "isFavoriteOffers", the
 * key filter and sorting share.
 */
data class OffersSortingFragmentArgs(val filterType: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OffersSortingFragmentArgs {
            bundle.classLoader = OffersSortingFragmentArgs::class.java.classLoader
            // Checked explicitly because getBoolean returns false for a missing key.
            if (bundle.containsKey("isFavoriteOffers")) {
                return OffersSortingFragmentArgs(bundle.getBoolean("isFavoriteOffers"))
            } else {
                throw IllegalArgumentException("Required argument \"isFavoriteOffers\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
