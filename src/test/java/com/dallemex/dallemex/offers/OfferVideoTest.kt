package com.dallemex.dallemex.offers

import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import app.media3.OfferImageAdapter
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.main.MainActivity
import com.dallemex.dallemex.presentation.offers.details.OfferFragment
import com.dallemex.core.video.CloudflareVideoFragment
import com.dallemex.core.video.VideoPlayerFragment
import com.google.gson.JsonParser
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView

/**
 * An offer's carousel video, from the program's start: its page's play button opens the video
 * player on the video's address; an HLS playlist (.m3u8) opens the streaming player instead.
 */
@RunWith(RobolectricTestRunner::class)
class OfferVideoTest {
    @get:Rule val standIn = StandIn()

    /** Opens the offer and taps the play button on its media page at this position. */
    private fun playVideo(dealId: String, page: Int): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        standIn.until("offers shown") { main.shownDealIds(R.id.rvOffers).isNotEmpty() }
        main.offerRow(R.id.rvOffers, dealId).root.performClick()
        standIn.settle(3)
        val pager = main.screen<OfferFragment>().binding.vpMedia
        standIn.until("media loaded") { (pager.adapter?.itemCount ?: 0) > page }
        pager.setCurrentItem(page, false)
        layOut(pager)
        val pages = pager.getChildAt(0) as RecyclerView
        val holder = pages.findViewHolderForAdapterPosition(page) as OfferImageAdapter.MediaHolder
        holder.binding.fab.performClick()
        standIn.settle(3)
        return main
    }

    @Test
    fun theVideoPagePlaysTheVideo() {
        val main = playVideo("101", 2)

        assertEquals(R.id.videoPlayerFragment, main.mainNav().currentDestination!!.id)
        val video = main.screen<VideoPlayerFragment>().requireView().findViewById<VideoView>(R.id.videoViewPlayer)
        assertEquals(standIn.server.apiBaseUrl().substringBefore("/api/") + "/static/media/oat-crunch.mp4", shadowOf(video).videoURIString)
        assertEquals(ShadowVideoView.START, shadowOf(video).currentVideoState)
    }

    @Test
    fun anHlsVideoOpensTheStreamingPlayer() {
        val deal = JsonParser.parseReader(File("stubs/server/seed.json").reader()).asJsonObject["deals"].asJsonArray[1].asJsonObject
        deal.addProperty("dealId", "106")
        deal.add("carouselItems", JsonParser.parseString("""[{"isVideo":"true","thumbnail":"/static/img/deal-101-video.png","url":"/static/media/stream.m3u8"}]"""))
        standIn.server.putOffer(deal)

        val main = playVideo("106", 1)

        assertEquals(R.id.videoCloudflarePlayerFragment, main.mainNav().currentDestination!!.id)
        val player = main.screen<CloudflareVideoFragment>().player!!
        assertEquals(standIn.server.apiBaseUrl().substringBefore("/api/") + "/static/media/stream.m3u8",
            player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
