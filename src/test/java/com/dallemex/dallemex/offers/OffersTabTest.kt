package com.dallemex.dallemex.offers

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.main.MainActivity
import com.google.gson.JsonParser
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The offers tab, from the program's start: it lists the offers the server returns. */
@RunWith(RobolectricTestRunner::class)
class OffersTabTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun offersTabListsTheServersOffers() {
        val seeded = JsonParser.parseReader(File("stubs/server/seed.json").reader()).asJsonObject["deals"].asJsonArray.size()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The request runs off the main thread: let it answer, then run what it posted.
        var shown = 0
        for (attempt in 0 until 50) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            shown = main.findViewById<RecyclerView>(R.id.rvOffers)?.adapter?.itemCount ?: 0
            if (shown > 0) break
        }
        assertEquals(seeded, shown)
    }
}
