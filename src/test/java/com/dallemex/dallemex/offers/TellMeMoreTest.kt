package com.dallemex.dallemex.offers

import android.content.Context
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.main.MainActivity
import com.dallemex.dallemex.presentation.offers.details.OfferFragment
import com.dallemex.dallemex.presentation.offers.details.moreinfo.OfferExternalInfoFragment
import com.dallemex.dallemex.presentation.offers.details.moreinfo.OfferMoreInfoDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * "Tell me more" links, from the program's start: a link of the offer's more-info sheet opens its
 * page in the app's web view, and the server is told the logged-in user viewed it (start and end
 * time); a link shown as a button opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
class TellMeMoreTest {
    @get:Rule val standIn = StandIn()

    private val context: Context = RuntimeEnvironment.getApplication()

    /** Opens offer 101's more-info sheet and taps the link in this row. */
    private fun tapLink(row: Int): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        standIn.until("offers shown") { main.shownDealIds(R.id.rvOffers).size == 5 }
        main.offerRow(R.id.rvOffers, "101").root.performClick()
        standIn.settle(3)
        main.screen<OfferFragment>().binding.buttonPrimary.performClick()
        standIn.settle(2)
        val links = main.screen<OfferMoreInfoDialogFragment>().requireView().findViewById<RecyclerView>(R.id.rvOfferMoreInfo)
        layOut(links)
        links.getChildAt(row).performClick()
        standIn.settle(3)
        return main
    }

    @Test
    fun aLinkOpensItsPageAndTheViewIsReported() {
        standIn.logIn(context)
        val before = System.currentTimeMillis() / 1000

        val main = tapLink(0)

        assertEquals(R.id.offerExternalInfoFragment, main.mainNav().currentDestination!!.id)
        val web = main.screen<OfferExternalInfoFragment>().requireView().findViewById<WebView>(R.id.webViewOfferExternalInfo)
        assertEquals(standIn.server.apiBaseUrl().substringBefore("/api/") + "/static/page/oat-crunch", shadowOf(web).lastLoadedUrl)
        standIn.until("view reported") { standIn.server.records("urlViews").isNotEmpty() }
        val view = standIn.server.records("urlViews").single()
        assertEquals("101", view["dealId"].asString)
        assertEquals("1", view["tellMeMoreId"].asString)
        val start = view["startTime"].asString.toLong()
        val end = view["endTime"].asString.toLong()
        assertTrue("start $start", start >= before)
        assertTrue("end $end after start $start", end >= start)
    }

    @Test
    fun aLinkShownAsAButtonOpensNothing() {
        val main = tapLink(1)

        assertEquals(R.id.offerMoreInfoDialogFragment, main.mainNav().currentDestination!!.id)
        assertTrue(standIn.server.records("urlViews").isEmpty())
    }

    @Test
    fun aLoggedOutUsersViewOpensThePageButIsNotReported() {
        val main = tapLink(0)

        assertEquals(R.id.offerExternalInfoFragment, main.mainNav().currentDestination!!.id)
        standIn.settle(5)
        assertTrue(standIn.server.records("urlViews").isEmpty())
    }
}
