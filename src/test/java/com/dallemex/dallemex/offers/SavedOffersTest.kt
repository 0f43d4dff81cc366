package com.dallemex.dallemex.offers

import android.view.View
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.main.MainActivity
import com.dallemex.dallemex.presentation.offers.saved.SavedOffersFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The saved offers tab, from the program's start: a logged-in user sees the offers they saved. */
@RunWith(RobolectricTestRunner::class)
class SavedOffersTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun savedTabListsTheUsersSavedOffers() {
        val context = RuntimeEnvironment.getApplication()
        standIn.logIn(context)
        standIn.callAsUser(context, "deal/addFavouriteDeal?dealId=102", post = true)
        standIn.callAsUser(context, "deal/addFavouriteDeal?dealId=104", post = true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        standIn.until("offers shown") { main.shownDealIds(R.id.rvOffers).size == 5 }

        main.findViewById<View>(R.id.buttonMenuSaved).performClick()
        standIn.until("saved offers shown") { main.shownDealIds(R.id.rvSavedOffers).isNotEmpty() }

        assertEquals(setOf("102", "104"), main.shownDealIds(R.id.rvSavedOffers).toSet())
        assertEquals(2, main.shownDealIds(R.id.rvSavedOffers).size)
    }

    @Test
    fun aUserWithNothingSavedSeesTheEmptySavedTab() {
        standIn.logIn(RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        standIn.until("offers shown") { main.shownDealIds(R.id.rvOffers).size == 5 }

        main.findViewById<View>(R.id.buttonMenuSaved).performClick()
        standIn.until("empty state shown") {
            main.findViewById<View>(R.id.rvSavedOffers) != null &&
                main.screen<SavedOffersFragment>().binding.emptyBinding.root.visibility == View.VISIBLE
        }
        assertEquals(emptyList<String>(), main.shownDealIds(R.id.rvSavedOffers))
    }

    @Test
    fun aLoggedOutUserWhoOpensTheSavedTabGetsTheAuthSheet() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        standIn.settle(2)

        main.findViewById<View>(R.id.buttonMenuSaved).performClick()
        standIn.settle(2)

        assertEquals(R.id.authBottomSheetDialogFragment, main.mainNav().currentDestination!!.id)
    }
}
