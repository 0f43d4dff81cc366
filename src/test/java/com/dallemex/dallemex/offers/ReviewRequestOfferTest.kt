package com.dallemex.dallemex.offers

import androidx.navigation.fragment.NavHostFragment
import app.presentation.OfferReviewFragmentArgs
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.main.MainActivity
import com.dallemex.dallemex.presentation.offers.reviews.OfferReviewFragment
import com.google.gson.JsonParser
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A review-request offer of the list (segment rrp_request), from the program's start: tapping it
 * opens the offer's review page, not its details page.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewRequestOfferTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun tappingAReviewRequestOpensItsReviewPage() {
        val main = openReviewPage()
        assertEquals(R.id.offerReviewFragment, main.tabs().navController.currentDestination!!.id)
        assertEquals("107", OfferReviewFragmentArgs.fromBundle(main.screen<OfferReviewFragment>().requireArguments()).deal.dealId)
    }

    /**
     * The page's load feeds the speed test: a load whose test file arrives keeps the page as it
     * is, and one whose test file cannot be fetched warns of a slow connection.
     */
    @Test
    fun aPageLoadWithoutAConnectionWarnsOfASlowConnection() {
        val main = openReviewPage()
        val webView = main.screen<OfferReviewFragment>().binding.webView
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, "about:blank", null)
        client.onPageFinished(webView, "about:blank")
        standIn.until("the good result handled") { main.screen<OfferReviewFragment>().mainViewModel.speedTestState.value?.handled == true }
        assertEquals(R.id.offerReviewFragment, main.tabs().navController.currentDestination!!.id)
        assertNull(ShadowToast.getLatestToast())

        standIn.server.stop()
        client.onPageStarted(webView, "about:blank", null)
        client.onPageFinished(webView, "about:blank")
        standIn.until("the warning shown") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.offer_review_speed_test_error) }
    }

    private fun openReviewPage(): MainActivity {
        val deal = JsonParser.parseReader(File("stubs/server/seed.json").reader()).asJsonObject["deals"].asJsonArray[3].asJsonObject
        deal.addProperty("dealId", "107")
        deal.addProperty("segment", "rrp_request")
        standIn.server.putOffer(deal)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        standIn.until("offers shown") { "107" in main.shownDealIds(R.id.rvOffers) }
        main.offerRow(R.id.rvOffers, "107").root.performClick()
        standIn.settle(3)
        return main
    }

    private fun MainActivity.tabs() = screen<NavHostFragment>().let { host ->
        host.childFragmentManager.fragments.firstNotNullOf { it.childFragmentManager.findFragmentById(R.id.navContainerBottomMenu) as? NavHostFragment }
    }
}
