/*
 * Global action to the orders screen that carries a ScrapingStartMode under the key
 * scrapingStartMode, put into a new Bundle whenever arguments is read.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import com.dallemex.dallemex.R
import com.dallemex.core.models.ScrapingStartMode
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionGlobalFdnOrdersFragment(val scrapingStartMode: ScrapingStartMode): NavDirections{
    override val actionId: Int get() = R.id.action_global_fdnOrdersFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable wins when a type is both; an enum type would land in the Serializable branch,
        // since Java enums are Serializable.
        if (Parcelable::class.java.isAssignableFrom(ScrapingStartMode::class.java)) {
            result.putParcelable("scrapingStartMode", this.scrapingStartMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScrapingStartMode::class.java)) {
            result.putSerializable("scrapingStartMode", this.scrapingStartMode as Serializable)
        } else {
            throw UnsupportedOperationException(ScrapingStartMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The caller gets the Bundle built on this call, so changes to it never reach later reads.
        return result
    }
}
