package args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The code is optional: the account menu passes "code" as null when the user opens the screen
 * without one, and a missing key reads as null too.
 */
data class RedeemCodeFragmentArgs(val code: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RedeemCodeFragmentArgs {
            bundle.classLoader = RedeemCodeFragmentArgs::class.java.classLoader
            val __code: String? = if (bundle.containsKey("code")) bundle.getString("code") else null
            return RedeemCodeFragmentArgs(__code)
        }
    }
}
