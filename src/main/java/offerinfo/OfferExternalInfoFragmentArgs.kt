package offerinfo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dallemex.core.ui.fragmentargs.OfferExternalInfoArg
import java.io.Serializable

data class OfferExternalInfoFragmentArgs(
    val offerExternalInfoArg: OfferExternalInfoArg
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfferExternalInfoFragmentArgs {
            // The class loader is set before reading so the stored OfferExternalInfoArg can be
            // resolved.
            bundle.classLoader = OfferExternalInfoFragmentArgs::class.java.classLoader
            val __offerExternalInfoArg: OfferExternalInfoArg?
            if (bundle.containsKey("offerExternalInfoArg")) {
                if (Parcelable::class.java.isAssignableFrom(OfferExternalInfoArg::class.java) ||
                    Serializable::class.java.isAssignableFrom(OfferExternalInfoArg::class.java)
                ) {
                    __offerExternalInfoArg = bundle.get("offerExternalInfoArg") as OfferExternalInfoArg?
                } else {
                    throw UnsupportedOperationException(OfferExternalInfoArg::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected just like a missing key.
                if (__offerExternalInfoArg == null) {
                    throw IllegalArgumentException("Argument \"offerExternalInfoArg\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"offerExternalInfoArg\" is missing and does not have an android:defaultValue")
            }
            return OfferExternalInfoFragmentArgs(__offerExternalInfoArg)
        }
    }
}
