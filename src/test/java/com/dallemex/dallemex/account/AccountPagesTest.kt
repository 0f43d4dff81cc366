package com.dallemex.dallemex.account

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.account.howitworks.page.HowItWorksPageFragment
import com.dallemex.dallemex.presentation.account.menu.AccountMenuFragment
import com.dallemex.dallemex.presentation.account.policies.PolicyDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** How it works, the policies and contact us, each from the account tab's item. */
@RunWith(RobolectricTestRunner::class)
class AccountPagesTest {
    @get:Rule
    val standIn = StandIn()

    private fun openItem(item: Int) = startLoggedIn(standIn).also {
        it.openTab(R.id.buttonMenuAccount)
        standIn.settle()
        it.findViewById<View>(item).performClick()
        standIn.settle()
    }

    @Test
    fun howItWorksListsTheTopicsAndOpensOne() {
        val topics = seed()["helpTopics"].asJsonArray
        val main = openItem(R.id.accountMenuHowItWorks)
        assertEquals(topics.size(), main.findViewById<RecyclerView>(R.id.rvHowItWorks).adapter!!.itemCount)
        main.tapRow(R.id.rvHowItWorks, 1)
        standIn.settle()
        main.shown<HowItWorksPageFragment>()
        val topic = topics[1].asJsonObject
        assertEquals(topic["title"].asString, main.findViewById<TextView>(R.id.textHowItWorksPageTitle).text.toString())
        val page = shadowOf(main.findViewById<WebView>(R.id.webViewHowItWorksPage)).lastLoadDataWithBaseURL.data
        assertTrue(page.contains(topic["content"].asString))
    }

    @Test
    fun aPolicyOpensItsDocumentFromTheServer() {
        val main = openItem(R.id.accountMenuPolicies)
        // The first row is the account holder agreement.
        main.tapRow(R.id.rvPolicies, 0)
        standIn.settle()
        main.shown<PolicyDetailsFragment>()
        val page = shadowOf(main.findViewById<WebView>(R.id.webViewPolicyDetails)).lastLoadDataWithBaseURL.data
        assertTrue(page.contains(seed()["content"].asJsonObject["general.accountHolderAgreement"].asString))
    }

    @Test
    fun contactUsShowsTheAddressAndGoesBack() {
        val main = openItem(R.id.accountMenuContact)
        val text = main.findViewById<TextView>(R.id.textContactUs).text.toString()
        assertTrue(text.contains(main.getString(R.string.contact_us_email)))
        main.findViewById<View>(R.id.buttonEmailUs).performClick()
        standIn.settle()
        main.shown<AccountMenuFragment>()
    }
}
