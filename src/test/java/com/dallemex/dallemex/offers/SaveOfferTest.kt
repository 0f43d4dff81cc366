package com.dallemex.dallemex.offers

import android.content.Context
import android.view.View
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.main.MainActivity
import com.dallemex.dallemex.presentation.offers.OffersFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Saving and unsaving an offer, from the program's start: the server is told, both lists show it at
 * once, a failed request puts the mark back, and a logged-out user gets the auth sheet.
 */
@RunWith(RobolectricTestRunner::class)
class SaveOfferTest {
    @get:Rule val standIn = StandIn()

    private val context: Context = RuntimeEnvironment.getApplication()

    /** The deal ids the server holds as saved for the logged-in user. */
    private fun savedOnServer(): Set<String> =
        standIn.callAsUser(context, "deal/deals")!!.asJsonObject["deals"].asJsonArray
            .map { it.asJsonObject }.filter { it["isFavourite"].asBoolean }.map { it["dealId"].asString }.toSet()

    private fun start(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        standIn.until("offers shown") { main.shownDealIds(R.id.rvOffers).size == 5 }
        return main
    }

    @Test
    fun savingAnOfferFromTheListSavesItOnTheServerAndShowsItInTheSavedTab() {
        standIn.logIn(context)
        val main = start()

        main.offerRow(R.id.rvOffers, "103").saveButton.performClick()
        standIn.until("saved on the server") { savedOnServer() == setOf("103") }
        standIn.until("the list shows it saved") { main.shownDeal(R.id.rvOffers, "103").isFavourite }
        assertEquals(context.getString(R.string.button_item_offer_saved), main.offerRow(R.id.rvOffers, "103").saveButton.text.toString())

        main.findViewById<View>(R.id.buttonMenuSaved).performClick()
        standIn.until("saved tab shows it") { main.shownDealIds(R.id.rvSavedOffers) == listOf("103") }
    }

    @Test
    fun unsavingFromTheSavedTabRemovesItThereOnTheServerAndInTheOffersList() {
        standIn.logIn(context)
        standIn.callAsUser(context, "deal/addFavouriteDeal?dealId=102", post = true)
        val main = start()
        main.findViewById<View>(R.id.buttonMenuSaved).performClick()
        standIn.until("saved tab shows it") { main.shownDealIds(R.id.rvSavedOffers) == listOf("102") }

        main.offerRow(R.id.rvSavedOffers, "102").saveButton.performClick()
        standIn.until("gone from the saved tab") { main.shownDealIds(R.id.rvSavedOffers).isEmpty() }
        standIn.until("unsaved on the server") { savedOnServer().isEmpty() }

        main.findViewById<View>(R.id.buttonMenuOffers).performClick()
        // The list shown first may be the one from before the unsave: wait for the reload.
        standIn.until("the offers list shows it unsaved") {
            main.shownDealIds(R.id.rvOffers).size == 5 && !main.offerRow(R.id.rvOffers, "102").deal!!.isFavourite
        }
    }

    @Test
    fun aFailedSaveMarksTheOfferUnsavedAgain() {
        standIn.logIn(context)
        val main = start()
        standIn.server.failNext("deal/addFavouriteDeal", 130)

        main.offerRow(R.id.rvOffers, "101").saveButton.performClick()
        standIn.settle()
        assertTrue(savedOnServer().isEmpty())

        // The saved mark is taken back in the stored offers: a reload without the server shows it unsaved.
        main.screen<OffersFragment>().binding.toolbarBinding.root.performClick()
        standIn.until("shown unsaved") { !main.shownDeal(R.id.rvOffers, "101").isFavourite }
    }

    @Test
    fun aLoggedOutUserWhoTapsSaveGetsTheAuthSheet() {
        val main = start()

        main.offerRow(R.id.rvOffers, "101").saveButton.performClick()
        standIn.settle(2)

        assertEquals(R.id.authBottomSheetDialogFragment, main.mainNav().currentDestination!!.id)
        assertFalse(main.offerRow(R.id.rvOffers, "101").deal!!.isFavourite)
    }
}
