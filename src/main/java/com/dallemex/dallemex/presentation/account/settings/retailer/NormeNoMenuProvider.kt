/*
 * Supplies the retailer options menu and turns a tap on its remove item into a call to the
 * fragment's onRemoveRetailerCredentials.
 */
package com.dallemex.dallemex.presentation.account.settings.retailer

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.dallemex.dallemex.R

class NormeNoMenuProvider(
    private val fragment: NormeNoFragment
) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_retailer, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Any other item is reported as not handled, leaving it to other handlers.
        if (menuItem.itemId != R.id.menu_retailer_remove) return false
        fragment.onRemoveRetailerCredentials()
        return true
    }

    override fun onPrepareMenu(menu: Menu) {
    }
}
