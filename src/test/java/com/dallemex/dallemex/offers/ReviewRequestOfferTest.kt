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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A review-request offer of the list (segment rrp_request), from the program's start: tapping it
 * opens the offer's review page, not its details page.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewRequestOfferTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun tappingAReviewRequestOpensItsReviewPage() {
        val deal = JsonParser.parseReader(File("stubs/server/seed.json").reader()).asJsonObject["deals"].asJsonArray[3].asJsonObject
        deal.addProperty("dealId", "107")
        deal.addProperty("segment", "rrp_request")
        standIn.server.putOffer(deal)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        standIn.until("offers shown") { "107" in main.shownDealIds(R.id.rvOffers) }
        main.offerRow(R.id.rvOffers, "107").root.performClick()
        standIn.settle(3)

        val tabs = main.screen<NavHostFragment>().let { host ->
            host.childFragmentManager.fragments.firstNotNullOf { it.childFragmentManager.findFragmentById(R.id.navContainerBottomMenu) as? NavHostFragment }
        }
        assertEquals(R.id.offerReviewFragment, tabs.navController.currentDestination!!.id)
        assertEquals("107", OfferReviewFragmentArgs.fromBundle(main.screen<OfferReviewFragment>().requireArguments()).deal.dealId)
    }
}
