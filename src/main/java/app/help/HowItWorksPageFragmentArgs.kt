/*
 * Holds the HelpTopic that a help page is opened with, and rebuilds it from a navigation argument
 * Bundle. fromBundle sets the class loader, requires the "help_topic" key, checks that the type
 * can be stored in a Bundle, and then reads the value, rejecting it if it is missing or null.
 */
package app.help

import android.os.Bundle
import android.os.Parcelable
import com.dallemex.domain.models.HelpTopic
import androidx.navigation.NavArgs
import java.io.Serializable

data class HowItWorksPageFragmentArgs(
    val helpTopic: HelpTopic
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): HowItWorksPageFragmentArgs {
            // The class loader is set before reading so that a Parcelable or Serializable
            // HelpTopic can be unmarshalled with this app's classes.
            bundle.setClassLoader(HowItWorksPageFragmentArgs::class.java.classLoader)

            if (!bundle.containsKey("help_topic")) {
                throw IllegalArgumentException("Required argument \"help_topic\" is missing and does not have an android:defaultValue")
            }

            if (!java.io.Serializable::class.java.isAssignableFrom(HelpTopic::class.java) && !Parcelable::class.java.isAssignableFrom(
                    HelpTopic::class.java
                )
            ) {
                throw UnsupportedOperationException(
                    HelpTopic::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // A stored null passes the nullable cast and is then rejected by the elvis throw, so
            // only a non-null topic reaches the constructor.
            @Suppress("DEPRECATION")
            val helpTopic = bundle.get("help_topic") as HelpTopic?
                ?: throw IllegalArgumentException("Argument \"help_topic\" is marked as non-null but was passed a null value.")
            return HowItWorksPageFragmentArgs(helpTopic)
        }
    }
}
