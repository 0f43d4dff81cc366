/*
 * Holds the navigation argument of the receipt upload screen and rebuilds it from a Bundle.
 * fromBundle requires the receiptUploadRequest key and a non-null value, throwing
 * IllegalArgumentException otherwise.
 */
package app.receipts

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dallemex.domain.models.api.requests.UploadReceiptRequest
import java.io.Serializable

data class ReceiptUploadFragmentArgs(
    val receiptUploadRequest: UploadReceiptRequest
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReceiptUploadFragmentArgs {
            // The class loader is set before reading so that a Parcelable value can be
            // unmarshalled with the app's classes.
            bundle.classLoader = ReceiptUploadFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("receiptUploadRequest")) {
                throw IllegalArgumentException("Required argument \"receiptUploadRequest\" is missing and does not have an android:defaultValue")
            }
            val receiptUploadRequest: UploadReceiptRequest
            // This test depends only on the type, not on the bundle, so it gives the same outcome
            // on every call; the else branch throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(UploadReceiptRequest::class.java) || Serializable::class.java.isAssignableFrom(UploadReceiptRequest::class.java)) {
                receiptUploadRequest = bundle.get("receiptUploadRequest") as UploadReceiptRequest?
                    ?: throw IllegalArgumentException("Argument \"receiptUploadRequest\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException("${UploadReceiptRequest::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return ReceiptUploadFragmentArgs(receiptUploadRequest)
        }
    }
}
