/*
 * Describes the navigation action from the offers screen to the offer review screen, carrying only
 * a deal. Its arguments Bundle stores the deal under the key "deal", as Parcelable when Deal
 * implements it, else as Serializable; if it implements neither, reading arguments throws
 * UnsupportedOperationException.
 */
package app.offers

import android.os.Bundle
import android.os.Parcelable
import com.dallemex.dallemex.R
import com.dallemex.domain.models.Deal
import androidx.navigation.NavDirections

data class ActionOffersFragmentToOfferReviewFragment(val deal: Deal) : NavDirections {
    override val actionId: Int get() = R.id.action_offersFragment_to_offerReviewFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Deal::class.java)) {
            result.putParcelable("deal", this.deal as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(Deal::class.java)) {
            result.putSerializable("deal", this.deal as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(Deal::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
