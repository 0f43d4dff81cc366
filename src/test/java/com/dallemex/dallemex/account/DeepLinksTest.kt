package com.dallemex.dallemex.account

import android.content.Intent
import android.net.Uri
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.balance.BalanceFragment
import com.dallemex.dallemex.presentation.account.howitworks.HowItWorksFragment
import com.dallemex.dallemex.presentation.account.menu.AccountMenuFragment
import com.dallemex.dallemex.presentation.account.settings.SettingsFragment
import com.dallemex.dallemex.presentation.main.MainActivity
import com.dallemex.dallemex.presentation.offers.OffersFragment
import com.dallemex.dallemex.presentation.offers.details.OfferFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Deep links: the manifest sends each to MainActivity, which opens its screen. */
@RunWith(RobolectricTestRunner::class)
class DeepLinksTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun eachLinkOpensItsScreen() {
        val links = listOf<Pair<String, Class<*>>>(
            "https://www.receipt-rewards.example/deals" to OffersFragment::class.java,
            "dallemex://deal/102" to OfferFragment::class.java,
            "dallemex://faq" to HowItWorksFragment::class.java,
            "https://www.receipt-rewards.example/faq" to HowItWorksFragment::class.java,
            "https://www.receipt-rewards.example/user/change_details" to AccountMenuFragment::class.java,
            "dallemex://user/open_settings" to SettingsFragment::class.java,
            "https://www.receipt-rewards.example/user/open_account_balance" to BalanceFragment::class.java,
            "dallemex://user/receipt_activity" to BalanceFragment::class.java,
        )
        val packageManager = RuntimeEnvironment.getApplication().packageManager
        for ((link, screen) in links) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            val declared = packageManager.queryIntentActivities(intent, 0).map { it.activityInfo.name }
            assertEquals(link, listOf(MainActivity::class.java.name), declared)
            val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            standIn.settle()
            val screens = links.map { it.second }
            val shown = controller.get().allFragments().filter { it.isResumed && it.javaClass in screens }
            assertEquals(link, listOf(screen), shown.map { it.javaClass })
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun aCodeLinkRedeemsTheCode() {
        // The link comes to the running program, logged in.
        val controller = startLoggedInController(standIn)
        val main = controller.get()
        controller.pause()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.receipt-rewards.example/open_enter_code/BONUS1")))
        controller.resume()
        standIn.settle()
        main.shown<com.dallemex.dallemex.presentation.account.redeem.RedeemCodeFragment>()
        assertEquals(listOf("BONUS1"), standIn.server.records("redemptions").map { it["code"].asString })
    }
}
