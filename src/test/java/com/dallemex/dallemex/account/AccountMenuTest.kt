package com.dallemex.dallemex.account

import android.view.View
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.account.menu.AccountMenuFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account menu, from the program's start: the account tab lists the menu's items. */
@RunWith(RobolectricTestRunner::class)
class AccountMenuTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun accountTabShowsTheMenuWithTheSummarysEntries() {
        val main = startLoggedIn(standIn)
        main.openTab(R.id.buttonMenuAccount)
        standIn.settle()
        val menu = main.shown<AccountMenuFragment>().binding
        assertEquals(View.VISIBLE, menu.menuItem4.root.visibility)
    }
}
