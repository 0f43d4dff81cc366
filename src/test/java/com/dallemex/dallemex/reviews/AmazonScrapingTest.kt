package com.dallemex.dallemex.reviews

import app.domain.models.RetailerCredentials
import com.dallemex.core.models.ScrapingStartMode
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.account.poc.AmazonScrappingFragment
import com.dallemex.dallemex.presentation.bottommenu.BottomMenuFragment
import com.dallemex.domain.models.DealUser
import com.dallemex.domain.models.usecases.SaveRetailerCredentials
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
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
}
