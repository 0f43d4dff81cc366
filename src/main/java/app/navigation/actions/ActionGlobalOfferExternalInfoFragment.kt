/*
 * Global action to the offer external-info screen, passing one OfferExternalInfoArg under the key
 * offerExternalInfoArg in a Bundle built anew on each read of arguments.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import com.dallemex.dallemex.R
import com.dallemex.core.ui.fragmentargs.OfferExternalInfoArg
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionGlobalOfferExternalInfoFragment(
    val offerExternalInfoArg: OfferExternalInfoArg
): NavDirections{
    override val actionId: Int get() = R.id.action_global_offerExternalInfoFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // Checked against the declared class, so the storage method is fixed per type; Parcelable
        // is preferred, Serializable is the fallback, and anything else throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(OfferExternalInfoArg::class.java)) {
            result.putParcelable("offerExternalInfoArg", this.offerExternalInfoArg as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OfferExternalInfoArg::class.java)) {
            result.putSerializable("offerExternalInfoArg", this.offerExternalInfoArg as Serializable)
        } else {
            throw UnsupportedOperationException(OfferExternalInfoArg::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

}
