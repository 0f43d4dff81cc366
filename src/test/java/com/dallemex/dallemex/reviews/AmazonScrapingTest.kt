package com.dallemex.dallemex.reviews

import app.domain.models.RetailerCredentials
import app.ui.binding.ConfirmDialogBinding
import com.dallemex.core.ui.ConfirmDialogFragment
import com.dallemex.dallemex.R
import com.dallemex.core.models.ScrapingStartMode
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.offers.pullToRefresh
import com.dallemex.dallemex.presentation.account.poc.AmazonScrappingFragment
import com.dallemex.dallemex.presentation.bottommenu.BottomMenuFragment
import com.dallemex.dallemex.presentation.main.MainActivity
import com.dallemex.dallemex.presentation.offers.fdn.FDNOrdersFragment
import com.dallemex.domain.models.DealUser
import com.dallemex.domain.models.usecases.SaveRetailerCredentials
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Amazon order scraping, from the program's start, logged in, with the Amazon account set up: the
 * scrape the offers' prompt starts runs the command host's conversation (the orders page over
 * HTTP, the script in the WebView), and the host records what was read.
 */
@RunWith(RobolectricTestRunner::class)
class AmazonScrapingTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun aScrapeRunsTheConversationAndReportsTheOrders() {
        val main = ReviewScreens.startLoggedIn(standIn)
        runBlocking { SaveRetailerCredentials(main.viewModel.safePreferences).run(RetailerCredentials(44, "shopper@example.com", "Pa55-word!", "")) }
        val host = ReviewScreens.find<BottomMenuFragment>(main)
        // As the prompt's confirm button starts it.
        host.startScraping(ScrapingStartMode.AUTOMATIC, 1001, DealUser(amazonDebug = false, rrpDebug = false))
        standIn.settle(40)
        val scrape = ReviewScreens.find<AmazonScrappingFragment>(main)
        val answered = standIn.server.records("commands").map { it.get("answering").asString }
        assertEquals(listOf("init", "initSessionCommand", "curlCommand"), answered)
        // The orders page has run the step in the WebView (no script runs here): it reports back.
        scrape.webViewScriptRunner.finishWithMessage("201")
        standIn.settle(40)
        val scraped = standIn.server.records("scrapes").single()
        assertEquals("44", scraped.get("retailerId").asString)
        assertTrue(scraped.getAsJsonArray("results").any { it.asJsonObject.get("command").asString == "curlCommand" })
    }

    @Test
    fun aCodeAskedForShowsTheCodePanelAndAFailureTheErrorPanelWithTheirWords() {
        val main = ReviewScreens.startLoggedIn(standIn)
        runBlocking { SaveRetailerCredentials(main.viewModel.safePreferences).run(RetailerCredentials(44, "shopper@example.com", "Pa55-word!", "")) }
        ReviewScreens.find<BottomMenuFragment>(main).startScraping(ScrapingStartMode.AUTOMATIC, 1001, DealUser(amazonDebug = false, rrpDebug = false))
        standIn.settle(40)
        val scrape = ReviewScreens.find<AmazonScrappingFragment>(main)
        val panels = scrape.scrappingBinding
        // Amazon sends a one-time code: the panel with the code's field and its words shows.
        scrape.webViewScriptRunner.finishWithMessage("552")
        standIn.settle(3)
        assertTrue(panels.codeInput.isShown)
        assertEquals(main.getString(R.string.amazon_enter_otp), panels.titleView.text.toString())
        assertTrue(panels.titleView.isShown)
        // The page then says the account's details are wrong: the error panel shows why.
        scrape.webViewScriptRunner.finishWithMessage("401")
        standIn.settle(3)
        assertFalse(panels.codeInput.isShown)
        assertEquals(main.getString(R.string.amazon_wrong_credentials_message), panels.messageView.text.toString())
        assertTrue(panels.messageView.isShown)
    }

    @Test
    fun theOffersTabAsksForTheAmazonOrdersThenTheFdnOrders() {
        val main = ReviewScreens.startLoggedIn(standIn)
        runBlocking { SaveRetailerCredentials(main.viewModel.safePreferences).run(RetailerCredentials(44, "shopper@example.com", "Pa55-word!", "")) }
        runBlocking { SaveRetailerCredentials(main.viewModel.safePreferences).run(RetailerCredentials(27, "shopper@example.com", "Pa55-word!", "")) }
        // The start fetched the offers before the user signed in; a pull fetches them as the user,
        // whose server asks for the Amazon orders and the FDN orders.
        main.pullToRefresh(R.id.swipeRefreshOffers)
        standIn.settle()
        acceptTheAmazonPromptAndSeeTheScrapeStart(main)
        // The next fetch asks for the FDN orders.
        main.pullToRefresh(R.id.swipeRefreshOffers)
        standIn.settle()
        val fdn = ReviewScreens.find<ConfirmDialogFragment>(main).currentBinding as ConfirmDialogBinding
        assertEquals(main.getString(R.string.fdn_orders_scraping_prompt_title), fdn.titleView.text.toString())
        fdn.positiveButton.performClick()
        standIn.settle()
        ReviewScreens.find<FDNOrdersFragment>(main)
    }

    @Test
    fun aLoggedInStartWithTheAmazonAccountSetUpAsksForTheAmazonOrders() {
        // An earlier run: the user logged in and saved the Amazon account, then closed the program.
        val earlier = ReviewScreens.startLoggedIn(standIn)
        runBlocking { SaveRetailerCredentials(earlier.viewModel.safePreferences).run(RetailerCredentials(44, "shopper@example.com", "Pa55-word!", "")) }
        earlier.finish()
        standIn.settle()
        // The program starts again, still logged in: its first fetch is the user's, whose server
        // asks for the Amazon orders, and the offers tab asks for them.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        standIn.settle()
        acceptTheAmazonPromptAndSeeTheScrapeStart(main)
    }

    /** The offers tab shows the Amazon orders prompt; accepting it starts the scrape (the command host answers init). */
    private fun acceptTheAmazonPromptAndSeeTheScrapeStart(main: MainActivity) {
        val amazon = ReviewScreens.find<ConfirmDialogFragment>(main).currentBinding as ConfirmDialogBinding
        assertEquals(main.getString(R.string.amazon_orders_scraping_prompt_title), amazon.titleView.text.toString())
        amazon.positiveButton.performClick()
        standIn.settle(40)
        assertEquals("init", standIn.server.records("commands").first().get("answering").asString)
    }
}
