package com.dallemex.dallemex.account

import android.view.View
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.account.menu.AccountMenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The account menu, from the program's start: the account tab lists the menu's items, the review,
 * FDN and Amazon entries among them once the summary has enabled them.
 */
@RunWith(RobolectricTestRunner::class)
class AccountMenuTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun accountTabShowsTheMenuWithTheSummarysEntries() {
        val main = startLoggedIn(standIn)
        main.openTab(R.id.buttonMenuAccount)
        standIn.settle()
        main.shown<AccountMenuFragment>()
        val items = listOf(
            R.id.accountMenuRedeemCode to R.string.account_redeem_code,
            R.id.accountMenuEmail to R.string.account_email,
            R.id.accountMenuPassword to R.string.account_password,
            R.id.accountMenuDelete to R.string.account_delete,
            R.id.accountMenuHowItWorks to R.string.account_how_it_works,
            R.id.accountMenuPolicies to R.string.account_policies,
            R.id.accountMenuContact to R.string.account_contact_us,
            R.id.accountMenuLogOut to R.string.account_log_out,
            // Shown by the summary's flags (review, FDN and Amazon entries)
            R.id.accountMenuReviewSettings to R.string.settings_review_settings_title,
            R.id.accountMenuFdnSettings to R.string.settings_fdn_settings_title,
            R.id.accountMenuAmazon to R.string.settings_amazon_settings_title,
        )
        for ((id, title) in items) {
            val item = main.findViewById<View>(id)
            assertEquals(main.getString(title), View.VISIBLE, item.visibility)
            assertTrue(main.getString(title), item.findTextView(main.getString(title)))
        }
    }
}

private fun View.findTextView(text: String): Boolean = when (this) {
    is android.widget.TextView -> this.text.toString() == text
    is android.view.ViewGroup -> (0 until childCount).any { getChildAt(it).findTextView(text) }
    else -> false
}
