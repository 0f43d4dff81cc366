package accountmenu

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Navigates inside the bottom menu's nested graph, where the account screens live.
 */
open class AccountMenuNavigator(private val navController: NavController) {

    fun findNavController(): NavController = navController

    fun navigate(destinationId: Int) {
        navController.navigate(destinationId, null)
    }

    fun navigate(destinationId: Int, args: Bundle?) {
        navController.navigate(destinationId, args)
    }

    /** Navigates only when there is no current destination or it knows the action. */
    fun navigate(directions: NavDirections) {
        val destination = navController.currentDestination
        if (destination == null || destination.getAction(directions.actionId) != null) {
            navController.navigate(directions.actionId, directions.arguments)
        }
    }
}
