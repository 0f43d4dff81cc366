/*
 * Chooses the navigation controller for a player controller by fragment type. The bottom menu uses
 * its nested host container, a contact fragment uses the base controller's, and navigateBack goes
 * up within whichever controller was chosen.
 */
package app.callbacks3

import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.playback.BasePlayerController
import com.dallemex.dallemex.presentation.account.contact.ContactFragment
import com.dallemex.dallemex.presentation.bottommenu.BottomMenuFragment
import com.dallemex.core.ui.BaseFragment

class BottomMenuNavProvider private constructor(private val kind: Int, private val baseFragment: BaseFragment<*>) : BasePlayerController(baseFragment) {
    // The bottom menu navigates inside its own nested container.
    override val navController: NavController
        get() =

        when (kind) {
            0 -> Navigation.findNavController((baseFragment as BottomMenuFragment).binding.navHostContainer)

            else -> super.navController
        }

    fun navigateBack() = navController.navigateUp()

    /**
     * Each public constructor fixes kind, so kind always matches the fragment's type.
     */
    constructor(fragment: BottomMenuFragment) : this(0, fragment)
    constructor(fragment: ContactFragment) : this(1, fragment)
}
