package com.dallemex.dallemex.offers

import android.content.Context
import android.view.View
import adapters.OffersFilterAdapter
import app.databinding.OffersFilterBinding3
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.main.MainActivity
import com.dallemex.dallemex.presentation.offers.OffersFragment
import com.dallemex.dallemex.presentation.offers.filter.OffersFilterFragment
import com.dallemex.dallemex.presentation.offers.saved.SavedOffersFragment
import com.dallemex.dallemex.presentation.offers.sorting.OffersSortingFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Filtering by retailer and sorting, from the program's start, on the offers tab and on the saved
 * tab: each list keeps its own filter and its own order.
 */
@RunWith(RobolectricTestRunner::class)
class FilterSortTest {
    @get:Rule val standIn = StandIn()

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun start(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        standIn.until("offers shown") { main.shownDealIds(R.id.rvOffers).size == 5 }
        return main
    }

    private fun openSavedTab(main: MainActivity, count: Int) {
        main.findViewById<View>(R.id.buttonMenuSaved).performClick()
        standIn.until("saved offers shown") { main.shownDealIds(R.id.rvSavedOffers).size == count }
    }

    /** The toolbar of the tab shown (offers or saved): its left button opens the filter, its right one the sorting. */
    private fun toolbar(main: MainActivity, saved: Boolean): OffersFilterBinding3 =
        (if (saved) main.screen<SavedOffersFragment>().binding.toolbarBinding
        else main.screen<OffersFragment>().binding.toolbarBinding) as OffersFilterBinding3

    /** Opens the filter, unticks these retailers and applies it. */
    private fun filterOut(main: MainActivity, saved: Boolean, vararg retailerIds: Int) {
        toolbar(main, saved).buttonReset.performClick()
        standIn.settle(2)
        assertEquals(R.id.offersFilterFragment, main.mainNav().currentDestination!!.id)
        val filter = main.screen<OffersFilterFragment>()
        val list = filter.binding.filterList
        layOut(list)
        assertEquals(4, list.adapter!!.itemCount)
        for (i in 0 until list.childCount) {
            val row = (list.getChildViewHolder(list.getChildAt(i)) as OffersFilterAdapter.RetailerCheckHolder).binding
            if (row.retailer!!.retailerId in retailerIds) row.checkBox.performClick()
        }
        filter.binding.applyButton.performClick()
        standIn.until("back on the tab") { main.mainNav().currentDestination!!.id == R.id.bottomMenuFragment }
    }

    /** Opens the sorting screen, picks the option in this row (1 default, 2 cash back, 3 percentage, 4 newest) and goes back. */
    private fun sortBy(main: MainActivity, saved: Boolean, option: Int) {
        toolbar(main, saved).buttonApply.performClick()
        standIn.settle(2)
        assertEquals(R.id.offersSortingFragment, main.mainNav().currentDestination!!.id)
        val sorting = main.screen<OffersSortingFragment>().binding
        listOf(sorting.radioItem1, sorting.radioItem2, sorting.radioItem3, sorting.radioItem4)[option - 1].root.performClick()
        main.onBackPressedDispatcher.onBackPressed()
        standIn.settle(2)
    }

    @Test
    fun filteringTheOffersByRetailerLeavesOnlyTheirOffers() {
        val main = start()

        filterOut(main, saved = false, 27)

        // 103 is sold at Corner Market (27) alone.
        standIn.untilEquals(listOf("101", "102", "104", "105")) { main.shownDealIds(R.id.rvOffers) }
    }

    @Test
    fun sortingTheOffersByCashBackPutsTheLargestFirst() {
        val main = start()

        sortBy(main, saved = false, option = 2)

        // £2.00, £1.50, £1.00, 50p, £0.00
        standIn.untilEquals(listOf("103", "104", "101", "102", "105")) { main.shownDealIds(R.id.rvOffers) }
    }

    @Test
    fun theSavedTabIsFilteredAndSortedOnItsOwn() {
        standIn.logIn(context)
        for (id in listOf("101", "103", "104")) standIn.callAsUser(context, "deal/addFavouriteDeal?dealId=$id", post = true)
        val main = start()
        openSavedTab(main, 3)

        sortBy(main, saved = true, option = 3)
        // 48%, 42%, 40% off
        standIn.untilEquals(listOf("103", "104", "101")) { main.shownDealIds(R.id.rvSavedOffers) }

        filterOut(main, saved = true, 27)
        standIn.untilEquals(listOf("104", "101")) { main.shownDealIds(R.id.rvSavedOffers) }

        // The offers tab keeps all its offers in their first order.
        main.findViewById<View>(R.id.buttonMenuOffers).performClick()
        standIn.untilEquals(listOf("101", "102", "103", "104", "105")) { main.shownDealIds(R.id.rvOffers) }
    }
}
