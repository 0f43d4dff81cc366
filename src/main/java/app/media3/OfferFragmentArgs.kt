package app.media3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.RetailerLabelsWrapper
import java.io.Serializable

/**
 * Both offer actions (from the offers and the saved offers lists) store "deal" and
 * "retailerLabels"; the screen reads the labels as retailer.
 */
data class OfferFragmentArgs(
    val deal: Deal,
    val retailer: RetailerLabelsWrapper
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfferFragmentArgs {
            // The class loader is set before reading so the stored Deal and labels can be
            // resolved.
            bundle.classLoader = OfferFragmentArgs::class.java.classLoader
            val __deal: Deal?
            if (bundle.containsKey("deal")) {
                if (Parcelable::class.java.isAssignableFrom(Deal::class.java) ||
                    Serializable::class.java.isAssignableFrom(Deal::class.java)
                ) {
                    __deal = bundle.get("deal") as Deal?
                } else {
                    throw UnsupportedOperationException(Deal::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__deal == null) {
                    throw IllegalArgumentException("Argument \"deal\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"deal\" is missing and does not have an android:defaultValue")
            }
            val __retailer: RetailerLabelsWrapper?
            if (bundle.containsKey("retailerLabels")) {
                if (Parcelable::class.java.isAssignableFrom(RetailerLabelsWrapper::class.java) ||
                    Serializable::class.java.isAssignableFrom(RetailerLabelsWrapper::class.java)
                ) {
                    __retailer = bundle.get("retailerLabels") as RetailerLabelsWrapper?
                } else {
                    throw UnsupportedOperationException(RetailerLabelsWrapper::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__retailer == null) {
                    throw IllegalArgumentException("Argument \"retailerLabels\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"retailerLabels\" is missing and does not have an android:defaultValue")
            }
            return OfferFragmentArgs(__deal, __retailer)
        }
    }
}
