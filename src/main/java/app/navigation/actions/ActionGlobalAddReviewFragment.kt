/*
 * Navigation action to the add-review screen that packs a Deal under the key deal; arguments makes
 * a fresh Bundle on every read.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import com.dallemex.dallemex.R
import com.dallemex.domain.models.Deal
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionGlobalAddReviewFragment(val deal:Deal) : NavDirections {
    override val actionId: Int = R.id.action_global_addReviewFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // The branch depends only on the Deal class, so every call takes the same path; if Deal is
        // neither Parcelable nor Serializable, every read throws.
        if (Parcelable::class.java.isAssignableFrom(Deal::class.java)) {
            result.putParcelable("deal", this.deal as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Deal::class.java)) {
            result.putSerializable("deal", this.deal as Serializable)
        } else {
            throw UnsupportedOperationException(Deal::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
