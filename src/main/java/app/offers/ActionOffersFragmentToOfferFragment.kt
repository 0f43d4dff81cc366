/*
 * Describes the navigation action from the offers screen to the offer screen, carrying a deal and
 * its retailer labels. The navigation component reads actionId to choose the destination and
 * arguments to build the Bundle the destination receives, with each value stored under a fixed
 * key.
 */
package app.offers

import android.os.Bundle
import android.os.Parcelable
import com.dallemex.dallemex.R
import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.RetailerLabelsWrapper
import androidx.navigation.NavDirections

data class ActionOffersFragmentToOfferFragment(val deal: Deal, val retailerLabels: RetailerLabelsWrapper) :
    NavDirections {
    override val actionId: Int get() = R.id.action_offersFragment_to_offerFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // The check looks at the declared class rather than the instance, so Parcelable wins when
        // a type implements both, and every call takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(Deal::class.java)) {
            result.putParcelable("deal", this.deal as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(Deal::class.java)) {
            result.putSerializable("deal", this.deal as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(Deal::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(RetailerLabelsWrapper::class.java)) {
            result.putParcelable("retailerLabels", this.retailerLabels as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(RetailerLabelsWrapper::class.java)) {
            result.putSerializable("retailerLabels", this.retailerLabels as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(RetailerLabelsWrapper::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The Bundle is new on every read, so callers never share it.
        return result
    }
}
