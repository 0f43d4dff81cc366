/*
 * Supplies the fragment's options menu from menu_retailer. Its remove item is routed to the
 * fragment's credential removal, and all other items are left to other handlers.
 */
package com.dallemex.dallemex.presentation.account.settings.fdn

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.dallemex.dallemex.R

class FdnCredentialsMenuProvider(val fragment: FdnCredentialsFragment) :
    MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_retailer, menu)
    }

    /**
     * The menu needs no changes each time it is shown.
     */
    override fun onPrepareMenu(menu: Menu) {

    }

    override fun onMenuClosed(menu: Menu) {

    }

    /**
     * Returning true marks the remove item as handled; returning false lets the host or other
     * providers handle any other item.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_retailer_remove -> {
                fragment.onRemoveRetailerCredentials()
                true
            }
            else -> false
        }
    }
}
