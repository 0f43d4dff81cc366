/*
 * Adds the retailer menu to the credentials screen and, for its remove item, asks for confirmation
 * before removing the stored credentials.
 */
package com.dallemex.dallemex.presentation.account.settings.amazon

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.dallemex.dallemex.R
import dialogs.showDialog

class RetailerMenuProvider(
    private val fragment: AmazonCredentialsFragment
) : MenuProvider {

    override fun onCreateMenu(
        menu: Menu,
        menuInflater: MenuInflater
    ) {
        menuInflater.inflate(R.menu.menu_retailer, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Only the remove item is handled here; returning false for any other item leaves it to
        // other handlers.
        if (menuItem.itemId == R.id.menu_retailer_remove) {
            // The view model's remove runs only from the dialog's positive action.
            fragment.showDialog(
                title = R.string.review_retailer_details_remove_dialog_title,
                message = R.string.review_retailer_details_remove_dialog_message,
                positiveAction = fragment.viewModel::remove
            )
            return true
        }
        return false
    }

}
