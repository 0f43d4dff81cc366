/*
 * Describes the jump from the gallery screen to its result screen, carrying the image URI; each
 * read of arguments builds a new Bundle that holds it under the key imageUri.
 */
package app.gallero

import android.os.Bundle
import android.os.Parcelable
import com.dallemex.dallemex.R
import java.io.Serializable
import java.net.URI
import androidx.navigation.NavDirections

data class ActionGalleroFragmentToGalleroResultFragment(
    val imageUri: URI
) : NavDirections {
    override val actionId: Int = R.id.action_galleroFragment_to_galleroResultFragment

    override val arguments: Bundle get() = Bundle().apply {
        // The test runs on the declared URI class, not the instance; java.net.URI is Serializable
        // but not Parcelable, so the putSerializable branch is taken.
        if (Parcelable::class.java.isAssignableFrom(URI::class.java)) {
            putParcelable("imageUri", this@ActionGalleroFragmentToGalleroResultFragment.imageUri as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(URI::class.java)) {
            putSerializable("imageUri", this@ActionGalleroFragmentToGalleroResultFragment.imageUri as Serializable)
        } else {
            throw UnsupportedOperationException(URI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
}
