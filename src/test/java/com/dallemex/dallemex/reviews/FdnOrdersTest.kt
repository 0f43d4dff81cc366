package com.dallemex.dallemex.reviews

import android.os.Looper
import android.view.View
import app.domain.models.RetailerCredentials
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.offers.fdn.FDNOrdersFragment
import com.dallemex.domain.models.usecases.SaveRetailerCredentials
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * FDN order scraping, from the program's start, logged in, with the retailer's account set up: the
 * account menu's orders entry opens the screen, whose start loads the retailer's script
 * (fdn/lastOrder, fdn/retailer) into the WebView; each order the page reports is saved (fdn/saveOrder).
 */
@RunWith(RobolectricTestRunner::class)
class FdnOrdersTest {
    @get:Rule
    val standIn = StandIn()

    /** Logged in with the retailer's account saved, the account menu's orders entry, then its start. */
    private fun startTheOrdersScreen(): FDNOrdersFragment {
        val main = ReviewScreens.startLoggedIn(standIn)
        runBlocking { SaveRetailerCredentials(main.viewModel.safePreferences).run(RetailerCredentials(27, "shopper@example.com", "Pa55-word!", "")) }
        val menu = ReviewScreens.openAccountMenu(main, standIn)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        menu.binding.menuItem1.root.performClick()
        standIn.settle()
        val orders = ReviewScreens.find<FDNOrdersFragment>(main)
        orders.binding.actionButton.performClick()
        standIn.settle()
        return orders
    }

    @Test
    fun theOrdersThePageReportsAreSaved() {
        val orders = startTheOrdersScreen()
        // The orders page has run the script in the WebView (none runs here): it reports an order, then the end.
        orders.webViewScriptRunner.finishWithMessage("""{"status":"202","data":"Oat Crunch Cereal","orderId":"27-1"}""")
        standIn.settle()
        orders.webViewScriptRunner.finishWithMessage("203")
        standIn.settle()
        val saved = standIn.server.records("fdnOrders").single()
        assertEquals("27-1", saved.get("uniqueOrderId").asString)
        assertEquals("27", saved.get("retailerId").asString)
    }

    @Test
    fun aFailedRunShowsTheFailureAndTryAgainReadsTheOrdersAgain() {
        val orders = startTheOrdersScreen()
        orders.webViewScriptRunner.finishWithMessage("500")
        standIn.settle()
        val result = orders.binding.responseStateBinding
        assertEquals(View.VISIBLE, result.root.visibility)
        assertTrue(ReviewScreens.texts(result.root).contains("Orders could not be read"))
        assertEquals("Try again", result.negativeButton.text.toString())
        result.negativeButton.performClick()
        standIn.settle()
        assertEquals(View.GONE, result.root.visibility)
        orders.webViewScriptRunner.finishWithMessage("""{"status":"202","data":"Oat Crunch Cereal","orderId":"27-2"}""")
        standIn.settle()
        assertEquals("27-2", standIn.server.records("fdnOrders").single().get("uniqueOrderId").asString)
    }
}
