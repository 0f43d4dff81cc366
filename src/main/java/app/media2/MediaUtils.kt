package app.media2

import android.content.Context
import android.os.Bundle
import androidx.camera.core.impl.e1_2
import androidx.lifecycle.Lifecycle
import androidx.navigation.c_2
import androidx.viewpager2.widget.a_2
import app.binding.PropertyCallback
import app.collect.CollectPreconditions
import app.collect.ListBuilder
import app.deals.sort.DealComparator
import app.deals.sort.DealSorter
import app.decoder.DecoderBuffer
import app.events.EventReporter
import app.format.FormatHolder
import app.image.CacheKeyUpdater
import app.manager.LifecycleListener
import app.manager.ManagerNode
import app.manager.RequestLifecycle
import app.media.common.MediaSourceHolder
import app.navgraph.NavDestination
import app.navgraph.ViewModelStoreProvider
import app.net.HttpResponse
import app.parcel2.ObservableSource
import app.pool.PoolFactory
import app.source.SampleStream
import app.source.SourceConfig
import app.trackselection.AdaptationCheckpoint
import app.trackselection.AdaptiveTrackSelection
import app.trackselection.FixedTrackSelection
import app.trackselection.TrackDefinition
import app.trackselection.TrackSelection
import app.upstream.BandwidthMeter
import app.util.collections.CollectionsHelper
import com.google.common.collect.ImmutableList
import com.google.common.collect.t_2
import io.gallero.sdk.util.log.Logger
import java.io.IOException
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Arrays
import java.util.UUID
import kotlin.math.ln

class MediaUtils(@JvmField val mode: Int) : MediaProvider, Logger, RequestLifecycle, ManagerNode, SampleStream,
    DealSorter, EventReporter, e1_2, PoolFactory, CacheKeyUpdater {

    constructor(config: SourceConfig) : this(8)

    constructor(flag: Boolean) : this(14)

    /**
     * Always 0, since this stream has nothing to skip.
     */
    override fun getSkipCount(ms: Long): Int { return 0 }
    override fun readData(
        input: FormatHolder,
        buffer: DecoderBuffer,
        formatRequired: Int
    ): Int {
        // Flag the buffer as end of stream and report a read buffer.
        buffer.flags = 4
        // Every read ends the stream at once, whatever formatRequired is; no sample or format is
        // ever supplied.
        return -4
    }
    override fun onFinished() {}

    /**
     * Always ready, so callers read at once and get end of stream.
     */
    override fun isReady(): Boolean = true
    override fun maybeThrowError() { }
    override fun onReset() { }

    /**
     * Listeners are not kept; notifyListener starts them directly.
     */
    override fun addListener(listener: LifecycleListener) {
    }

    override fun notifyListener(listener: LifecycleListener) {
        listener.onStart()
    }

    fun createMediaSourceHolder(): MediaSourceHolder {
        return MediaSourceHolder(this)
    }

    companion object {
        @JvmStatic
        fun createBackStackEntry(
            context: Context,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStoreProvider: ViewModelStoreProvider?
        ): c_2 {
            // Each call passes a new random UUID string, so two entries for the same destination
            // never share that value.
            return c_2(
                context,
                destination,
                arguments,
                hostLifecycleState,
                viewModelStoreProvider,
                UUID.randomUUID().toString(),
                null
            )
        }
        @JvmStatic
        @Throws(IOException::class)
        fun openHttpConnection(url: String): HttpResponse {
            val urlConnection = URL(url).openConnection() as HttpURLConnection
            urlConnection.requestMethod = "GET"
            // connect throws IOException on network failure; an error HTTP status does not throw
            // here.
            urlConnection.connect()
            return HttpResponse(urlConnection)
        }
    }

    override fun update(
        messageDigest: ByteArray,
        key: Any,
        digest: MessageDigest
    ) {
    }
    
    override fun onEventReported(eventType: Int, data: Serializable?) {

    }

    /**
     * Mode 9 and other modes use different comparator arguments and DealComparator variants.
     */
    override fun sort(list: List<Any?>): List<Any?> = when (mode) {
        9 -> {
            val comparator = a_2(11)
            CollectionsHelper.sortedWith(list, DealComparator(comparator, 1))
        }
        else -> {
            val comparator = a_2(14)
            CollectionsHelper.sortedWith(list, DealComparator(comparator, 2))
        }
    }
    override fun f(tag: String, message: String) {

    }

    override fun h(tag: String, message: String) {

    }

    override fun n(tag: String, message: String) {

    }

    override fun k(throwable: Throwable?) {

    }

    /**
     * Returns one selection per definition: null for a null or empty definition, fixed for one
     * track, adaptive for more.
     */
    fun createTrackSelections(
        definitions: Array<TrackDefinition?>,
        bandwidthMeter: BandwidthMeter,
    ): Array<TrackSelection?> {
        var adaptiveIndex: ListBuilder?
        val adaptiveVideoFractions: MutableList<ListBuilder?> = ArrayList()
        for (i in definitions.indices) {
            val definition = definitions[i]
            // Only groups with more than one track get checkpoints, starting from (0, 0); the
            // others stay null and become empty lists.
            if (definition != null && definition.tracks.size > 1) {
                adaptiveIndex = ImmutableList.h()
                adaptiveIndex.add(AdaptationCheckpoint(0L, 0L))
            } else {
                adaptiveIndex = null
            }
            adaptiveVideoFractions.add(adaptiveIndex)
        }
        val length = definitions.size
        val adaptiveDurationsMs = Array(length) { LongArray(0) }
        for (i in definitions.indices) {
            val definition = definitions[i]

            // Bitrates are sorted ascending, and an unknown bitrate (-1) counts as 0, so index 0
            // is the lowest.
            adaptiveDurationsMs[i] = if (definition == null) LongArray(0) else LongArray(definition.tracks.size).apply {
                for (j in this.indices) {
                    val bitrate = definition.group.formats[definition.tracks[j]].bitrate.toLong()
                    this[j] = if (bitrate == -1L) 0L else bitrate
                }
                Arrays.sort(this)
            }
        }
        val representationIndices = IntArray(length)
        val nextAdaptivePositionUs = LongArray(length)
        for (i in 0 until length) {
            // Each group starts at its lowest bitrate, and empty groups use 0.
            nextAdaptivePositionUs[i] =
                (if (adaptiveDurationsMs[i].isEmpty()) 0L else adaptiveDurationsMs[i][0])
        }
        AdaptiveTrackSelection.addCheckpoints(adaptiveVideoFractions, nextAdaptivePositionUs)
        val keys = t_2.b()
        CollectPreconditions.checkNonnegative(2, "expectedValuesPerKey")
        val allAdaptiveCheckpoints = t_2(keys).a()
        for (i in 0 until length) {
            val durations = adaptiveDurationsMs[i]
            if (durations.size > 1) {
                var lastIndex = durations.size
                val position = DoubleArray(lastIndex)
                for (j in position.indices) {
                    val timeUs = adaptiveDurationsMs[i][j]
                    position[j] = if (timeUs == -1L) 0.0 else ln(
                        timeUs.toDouble()
                    )
                }
                lastIndex--
                val end = position[lastIndex] - position[0]
                for (j in 0 until lastIndex) {
                    val positionSd = (position[j] + position[j + 1]) * 0.5
                    // A group whose bitrates are all equal has a zero range, so every one of its
                    // points is 1.0.
                    allAdaptiveCheckpoints.put(if (end == 0.0) 1.0 else (positionSd - position[0]) / end, i)
                }
            }
        }
        val allAdaptiveCheckpoints2 = ImmutableList.i(allAdaptiveCheckpoints.values())
        var j = 0
        while (j < allAdaptiveCheckpoints2.size) {
            val trackIndex = allAdaptiveCheckpoints2[j] as Int
            // Each group has one entry fewer than it has bitrates, so its index ends at its last
            // bitrate and never overruns.
            representationIndices[trackIndex] = representationIndices[trackIndex] + 1
            nextAdaptivePositionUs[trackIndex] =
                adaptiveDurationsMs[trackIndex][representationIndices[trackIndex]]
            AdaptiveTrackSelection.addCheckpoints(adaptiveVideoFractions, nextAdaptivePositionUs)
            j++
        }
        for (i in definitions.indices) {
            if (adaptiveVideoFractions[i] != null) {
                // By now every adaptive group sits at its highest bitrate, so the final checkpoint
                // uses twice that value.
                nextAdaptivePositionUs[i] = nextAdaptivePositionUs[i] * 2
            }
        }
        AdaptiveTrackSelection.addCheckpoints(adaptiveVideoFractions, nextAdaptivePositionUs)
        val adaptivePositionDurations: ListBuilder = ImmutableList.h()
        for (i in adaptiveVideoFractions.indices) {
            val fractions = adaptiveVideoFractions[i]
            // Groups without checkpoints get an empty list, so indices stay aligned with
            // definitions.
            adaptivePositionDurations.add(if (fractions == null) ImmutableList.l<AdaptationCheckpoint>() else fractions.build())
        }

        val adaptivePositionDurationsList = adaptivePositionDurations.build()
        val trackSelections = arrayOfNulls<TrackSelection>(definitions.size)

        for (i in definitions.indices) {
            val definition = definitions[i]
            trackSelections[i] = definition?.let {
                if (definition.tracks.isEmpty()) return@let null

                when (definition.tracks.size) {
                    1 -> {
                        FixedTrackSelection(definition.group, intArrayOf(definition.tracks[0]))
                    }

                    else -> {
                        @Suppress("UNCHECKED_CAST")
                        AdaptiveTrackSelection(
                            definition.group,
                            definition.tracks,
                            bandwidthMeter,
                            10_000,
                            25000 ,
                            25000 ,
                            adaptivePositionDurationsList[i] as ImmutableList<AdaptationCheckpoint>
                        )
                    }
                }
            }
        }
        return trackSelections
    }

    fun onNotifyCallback(callback: Any, sender: ObservableSource, arg: Int) {
        (callback as PropertyCallback).onPropertyChanged(sender, arg)
    }

    /**
     * Returns a new mutable list on every call.
     */
    override fun createList(): Any = mutableListOf<Any>()
}
