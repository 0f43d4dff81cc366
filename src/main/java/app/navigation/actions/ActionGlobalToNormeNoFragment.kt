/*
 * Global action to the NormeNo screen that hands over a RetailerConfiguration under the key
 * retailer, packed into a fresh Bundle whenever arguments is read.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import com.dallemex.dallemex.R
import com.dallemex.domain.models.RetailerConfiguration
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionGlobalToNormeNoFragment(val retailer: RetailerConfiguration) : NavDirections {
    override val actionId: Int = R.id.action_global_to_normeNoFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a RetailerConfiguration implementing both
        // goes through putParcelable; implementing neither makes every read of arguments throw.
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
