package com.dallemex.dallemex.offers

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.offers.LabelFlexAdapter
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.main.MainActivity
import com.dallemex.dallemex.presentation.offers.details.OfferFragment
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
 * The offer details, from the program's start: a tap on an offer of the list shows its title,
 * media, products and retailers; share, save and the "tell me more" sheet work from there.
 */
@RunWith(RobolectricTestRunner::class)
class OfferDetailsTest {
    @get:Rule val standIn = StandIn()

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun openOffer(dealId: String): Pair<MainActivity, OfferFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        standIn.until("offers shown") { main.shownDealIds(R.id.rvOffers).size == 5 }
        main.offerRow(R.id.rvOffers, dealId).root.performClick()
        standIn.settle(3)
        val tabs = main.screen<NavHostFragment>().let { host ->
            host.childFragmentManager.fragments.firstNotNullOf { it.childFragmentManager.findFragmentById(R.id.navContainerBottomMenu) as? NavHostFragment }
        }
        assertEquals(R.id.offerFragment, tabs.navController.currentDestination!!.id)
        return main to main.screen()
    }

    @Test
    fun tappingAnOfferShowsItsDetails() {
        val (_, offer) = openOffer("101")
        val binding = offer.binding
        standIn.until("media loaded") { binding.vpMedia.adapter?.itemCount == 3 }

        assertEquals("Oat Crunch Cereal", binding.titleView.text.toString())
        assertEquals("£1.00 back", binding.rewardView.text.toString())
        assertEquals(1, binding.rvProductTags.adapter!!.itemCount)
        assertEquals(listOf("Greenleaf Grocers", "Corner Market", "Value Basket"), (binding.rvOfferTags.adapter as LabelFlexAdapter).currentList)
    }

    @Test
    fun shareSendsTheOffersTitleAndLink() {
        val (_, offer) = openOffer("102")

        offer.binding.secondaryButton.performClick()

        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(offer.binding.titleView.text.toString()))
    }

    @Test
    fun savingFromTheDetailsSavesTheOfferOnTheServer() {
        standIn.logIn(context)
        val (_, offer) = openOffer("104")

        offer.binding.saveText.performClick()
        standIn.until("saved on the server") {
            standIn.callAsUser(context, "deal/deals")!!.asJsonObject["deals"].asJsonArray
                .any { it.asJsonObject["dealId"].asString == "104" && it.asJsonObject["isFavourite"].asBoolean }
        }
        standIn.untilEquals(context.getString(R.string.button_item_offer_saved)) { offer.binding.saveText.text.toString() }
    }

    @Test
    fun theMoreInfoSheetListsTheOffersLinks() {
        val (main, offer) = openOffer("101")

        offer.binding.buttonPrimary.performClick()
        standIn.settle(2)

        assertEquals(R.id.offerMoreInfoDialogFragment, main.mainNav().currentDestination!!.id)
        val sheet = main.screen<com.dallemex.dallemex.presentation.offers.details.moreinfo.OfferMoreInfoDialogFragment>()
        val links = sheet.requireView().findViewById<RecyclerView>(R.id.rvOfferMoreInfo)
        layOut(links)
        assertEquals(2, links.adapter!!.itemCount)
        assertEquals("About Oat Crunch", ((links.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun aLoggedOutUserWhoTapsSaveInTheDetailsGetsTheAuthSheet() {
        val (main, offer) = openOffer("104")

        offer.binding.saveText.performClick()
        standIn.settle(2)

        assertEquals(R.id.authBottomSheetDialogFragment, main.mainNav().currentDestination!!.id)
        assertEquals(context.getString(R.string.button_item_offer_save), offer.binding.saveText.text.toString())
    }
}
