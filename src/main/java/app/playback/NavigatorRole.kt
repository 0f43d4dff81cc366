package app.playback

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/**
 * The screens' navigators. `kind` tells which role made it; `state` holds the fragment whose
 * NavController the navigator drives. This is the navigator role of the merged class in
 * BasePlayerController.kt beside it, split off so that it builds: that file keeps the player and
 * notification roles, the libraries' own internals, as the first commit wrote them and stays out.
 */
abstract class BasePlayerController {

    private val kind: Int

    // Backing value; its type depends on `kind`.
    val state: Any

    constructor(fragment: Fragment) {
        kind = 2
        state = fragment
    }

    constructor(state: Any, kind: Int) {
        this.kind = kind
        this.state = state
    }

    open val navController: NavController
        get() = (state as Fragment).findNavController()

    fun navigateToDestination(destinationId: Int) {
        navController.navigate(destinationId, null)
    }

    fun navigate(destinationId: Int, args: Bundle?) {
        navController.navigate(destinationId, args)
    }

    // Navigates only when there is no current destination or it knows the action.
    fun navigateIfValid(directions: NavDirections) {
        val destination = navController.currentDestination
        // With no current destination, it navigates anyway. Otherwise it navigates only if that
        // destination declares the action.
        if (destination == null || destination.getAction(directions.actionId) != null) {
            navController.navigate(directions.actionId, directions.arguments)
        }
    }
}
