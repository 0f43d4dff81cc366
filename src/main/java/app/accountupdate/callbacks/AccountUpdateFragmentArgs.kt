/*
 * Holds the one required navigation argument of the account-update screen and rebuilds it from a
 * Bundle. fromBundle first sets the bundle's class loader to this class's loader, so a stored
 * Parcelable AccountUpdate can be unparcelled. It then reads the "accountUpdate" key and returns
 * the wrapped value.
 */
package app.accountupdate.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dallemex.domain.models.AccountUpdate
import java.io.Serializable

data class AccountUpdateFragmentArgs(
    val accountUpdate: AccountUpdate
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountUpdateFragmentArgs {
            bundle.classLoader = AccountUpdateFragmentArgs::class.java.classLoader
            val __accountUpdate : AccountUpdate?
            if (bundle.containsKey("accountUpdate")) {
                // The test is made on the declared AccountUpdate class, not on the stored value,
                // so it passes or fails the same way for every bundle.
                if (Parcelable::class.java.isAssignableFrom(AccountUpdate::class.java) ||
                        Serializable::class.java.isAssignableFrom(AccountUpdate::class.java)) {
                    __accountUpdate = bundle.get("accountUpdate") as AccountUpdate?
                } else {
                    throw UnsupportedOperationException(AccountUpdate::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key that holds null is refused just like a missing key, since
                // accountUpdate is non-null.
                if (__accountUpdate == null) {
                    throw IllegalArgumentException(
                        "Argument \"accountUpdate\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"accountUpdate\" is missing and does not have an android:defaultValue")
            }
            return AccountUpdateFragmentArgs(
                    __accountUpdate)
        }
    }
}
