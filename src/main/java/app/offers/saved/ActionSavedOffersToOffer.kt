/*
 * Describes a navigation action from the saved offers screen to the offer screen, carrying a deal
 * and its retailer labels. The action id picks the route, and arguments packs both values into a
 * fresh Bundle each time it is read.
 */
package app.offers.saved

import android.os.Bundle
import android.os.Parcelable
import com.dallemex.dallemex.R
import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.RetailerLabelsWrapper
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionSavedOffersToOffer(
    val deal: Deal,
    val retailerLabels: RetailerLabelsWrapper
) : NavDirections {

    override val actionId: Int get() = R.id.action_savedOffersFragment_to_offerFragment2

    /**
     * Builds a new Bundle on every access, under the keys "deal" and "retailerLabels". The
     * receiving screen must read these same keys.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        when {
            // Parcelable is checked before Serializable, so a type implementing both is stored as
            // Parcelable. A type with neither makes arguments throw UnsupportedOperationException.
            Parcelable::class.java.isAssignableFrom(Deal::class.java) ->
                result.putParcelable("deal", deal as Parcelable)
            Serializable::class.java.isAssignableFrom(Deal::class.java) ->
                result.putSerializable("deal", deal as Serializable)
            else ->
                throw UnsupportedOperationException(Deal::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        when {
            Parcelable::class.java.isAssignableFrom(RetailerLabelsWrapper::class.java) ->
                result.putParcelable("retailerLabels", retailerLabels as Parcelable)
            Serializable::class.java.isAssignableFrom(RetailerLabelsWrapper::class.java) ->
                result.putSerializable("retailerLabels", retailerLabels as Serializable)
            else ->
                throw UnsupportedOperationException(RetailerLabelsWrapper::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun toString(): String =
        "ActionSavedOffersFragmentToOfferFragment2(deal=" + deal + ", retailerLabels=" + retailerLabels + ")"
}
