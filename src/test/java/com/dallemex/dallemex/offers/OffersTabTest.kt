package com.dallemex.dallemex.offers

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.main.MainActivity
import com.google.gson.JsonParser
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The offers tab, from the program's start: it lists the offers the server returns. */
@RunWith(RobolectricTestRunner::class)
class OffersTabTest {
    private val server = StandInServer()

    @Before
    fun setUp() {
        server.start(0)
        System.setProperty("dallemex.apiBaseUrl", server.apiBaseUrl())
        System.setProperty("dallemex.commandBaseUrl", server.commandBaseUrl())
    }

    @After
    fun tearDown() = server.stop()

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
