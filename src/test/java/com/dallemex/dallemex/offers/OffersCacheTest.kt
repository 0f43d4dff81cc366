package com.dallemex.dallemex.offers

import android.view.View
import androidx.fragment.app.DialogFragment
import app.session.AppPreferences
import app.ui.dialogs.DialogUtils
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.auth.settle
import com.dallemex.dallemex.auth.shown
import com.dallemex.dallemex.presentation.main.MainActivity
import com.dallemex.dallemex.presentation.offers.OffersFragment
import com.dallemex.dallemex.presentation.offers.saved.SavedOffersFragment
import com.google.gson.JsonParser
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The offers' cache (Room, one hour). The offers tab fetches at each start and on a pull; within the
 * hour the saved tab shows the stored list until pulled; a failing server leaves the stored list
 * with the error shown.
 */
@RunWith(RobolectricTestRunner::class)
class OffersCacheTest {
    @get:Rule val standIn = StandIn()

    private val seed = JsonParser.parseReader(File("stubs/server/seed.json").reader()).asJsonObject["deals"].asJsonArray
    private val seededIds = seed.map { it.asJsonObject["dealId"].asString }

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    private fun MainActivity.shownIds() = shown<OffersFragment>().adapter.currentList.map { it.dealId }

    /** Takes the last seed offer off the server and adds a new one. */
    private fun changeTheServersList(): List<String> {
        standIn.server.removeOffer(seededIds.last())
        standIn.server.putOffer(seed[0].deepCopy().asJsonObject.apply { addProperty("dealId", "999"); addProperty("titleText", "New offer") })
        return seededIds.dropLast(1) + "999"
    }

    @Test
    fun pullToRefreshShowsTheServersChange() {
        val main = start()
        assertEquals(seededIds, main.shownIds())
        val changed = changeTheServersList()
        main.pullToRefresh(R.id.swipeRefreshOffers)
        assertEquals(changed.sorted(), main.shownIds().sorted())
    }

    @Test
    fun withinTheCacheHourTheSavedTabShowsTheStoredListUntilPulled() {
        val app = RuntimeEnvironment.getApplication()
        standIn.logIn(app)
        val save = Request.Builder().url(standIn.server.apiBaseUrl() + "deal/addFavouriteDeal?dealId=" + seededIds[0])
            .header("X-User-Session", AppPreferences(app).sessionToken!!).post(ByteArray(0).toRequestBody()).build()
        OkHttpClient().newCall(save).execute().close()
        val main = start()
        standIn.server.removeOffer(seededIds[0])
        main.findViewById<View>(R.id.buttonMenuSaved).performClick()
        settle()
        val saved = main.shown<SavedOffersFragment>()
        assertEquals(listOf(seededIds[0]), saved.offersAdapter.currentList.map { it.dealId })
        main.pullToRefresh(R.id.swipeRefreshSavedOffers)
        assertEquals(emptyList<String>(), saved.offersAdapter.currentList.map { it.dealId })
    }

    @Test
    fun serverFailureShowsTheErrorAndTheStoredList() {
        val main = start()
        changeTheServersList()
        standIn.server.failNext("deal/deals", 0)
        main.pullToRefresh(R.id.swipeRefreshOffers)
        val offers = main.shown<OffersFragment>()
        assertTrue(offers.childFragmentManager.findFragmentByTag(DialogUtils.INFO_DIALOG_TAG) is DialogFragment)
        assertEquals(seededIds, main.shownIds())
    }
}
