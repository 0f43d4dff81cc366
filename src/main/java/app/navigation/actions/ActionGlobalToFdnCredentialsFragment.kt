/*
 * Global action to the credentials screen, carrying a RetailerConfiguration; arguments turns it
 * into a new Bundle each time it is read, so no two reads share one.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import com.dallemex.dallemex.R
import com.dallemex.domain.models.RetailerConfiguration
import java.io.Serializable
import androidx.navigation.NavDirections

/**
 * Uses the same "retailer" key and storage rule as ActionGlobalToNormeNoFragment, so both
 * destinations read the argument alike.
 */
data class ActionGlobalToFdnCredentialsFragment(val retailer: RetailerConfiguration) : NavDirections {
    /**
     * Stored once per instance but declared in the body, so it takes no part in the data class's
     * equals, hashCode or copy.
     */
    override val actionId: Int = R.id.action_global_to_fdnCredentialsFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RetailerConfiguration::class.java)) {
            result.putParcelable("retailer", this.retailer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RetailerConfiguration::class.java)) {
            result.putSerializable("retailer", this.retailer as Serializable)
        } else {
            throw UnsupportedOperationException(RetailerConfiguration::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
