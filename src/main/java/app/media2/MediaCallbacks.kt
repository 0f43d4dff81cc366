/*
 * Implements nine callback interfaces in one class, each method standing alone with no shared
 * instance state. Within this class, only sort reads the mode given at construction, to pick its
 * ordering. Most overrides are empty, return fixed values or throw. encode writes a GIF drawable's
 * raw decoder bytes to a file. The companion's static functions turn a g1_2 load error into either
 * a FallbackSelection or a retry delay in milliseconds.
 */
package app.media2

import android.app.Activity
import android.util.Log
import androidx.camera.core.impl.e1_2
import androidx.camera.core.impl.g1_2
import androidx.media3.common.ParserException
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.upstream.Loader
import androidx.recyclerview.widget.x0_2
import androidx.viewpager2.widget.a_2
import app.chunk.ChunkIterator
import app.deals.sort.DealComparator
import app.deals.sort.DealSorter
import app.image.Options
import app.image.StrategyEncoder
import app.image.engine.Resource
import app.image.gif.GifDrawable
import app.image.gif.GifFrameLoader
import app.image.util.ByteBufferUtil
import app.manager.ActivityRegistration
import app.parcel2.PropertyListener
import app.parcel2.ViewDataBinding
import app.parcel2.WeakListener
import app.parcel2.WeakListenerFactory
import app.pool.PoolResetter
import app.scanner.ActivityObserver
import app.sdk.SdkSettings
import app.upstream.FallbackSelection
import app.util.collections.CollectionsHelper
import com.bumptech.glide.load.EncodeStrategy
import io.gallero.sap.SDKLicenseErrorHandler
import io.gallero.sdk.core.contourdetector.ContourDetectorSettings
import io.gallero.sdk.process.ImageProcessorSettings
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.NoSuchElementException

class MediaCallbacks(@JvmField val mode: Int) : SDKLicenseErrorHandler, StrategyEncoder, ChunkIterator,
    ActivityRegistration, ActivityObserver, DealSorter, e1_2, PoolResetter, WeakListenerFactory {

    /**
     * Defaults mode to 3, so sort takes its non-9 branch.
     */
    constructor() : this(3) {
        Collections.emptyList<Any>()
        Collections.emptyList<Any>()
    }

    override fun handle(error: Int, token: Int, message: String) {
    }
    /**
     * Always returns false; the duration and content-length getters below throw
     * NoSuchElementException on every call.
     */
    override fun next(): Boolean {
        return false
    }
    override fun getDurationUs(): Long {
        throw NoSuchElementException()
    }
    override fun getContentLength(): Long {
        throw NoSuchElementException()
    }

    /**
     * Builds a PropertyListener from the binding, field id and reference queue, and returns only
     * its listener.
     */
    override fun createReference(binding: ViewDataBinding, localFieldId: Int, queue: ReferenceQueue<*>): WeakListener {
        return PropertyListener(binding, localFieldId, queue).listener
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun release(data: Any) {
    }

    /**
     * Expects data to be a Resource holding a GifDrawable, and fails with a cast exception
     * otherwise. Returns true only when the bytes reach the file, and false after an IOException.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val drawable = (data as Resource<*>).get() as GifDrawable
        var success = false
        try {
            // asReadOnlyBuffer gives a separate view with its own position, so writing it out
            // leaves the decoder's buffer position and contents unchanged.
            ByteBufferUtil.toFile(
                (drawable.state.frameLoader as GifFrameLoader).gifDecoder.rawData.asReadOnlyBuffer(),
                file
            )
            success = true
        } catch (e: IOException) {
            // Logging is gated on the tag's WARN level, but the failure is reported as false
            // either way.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
        }
        return success
    }
    /**
     * SOURCE matches encode, which stores the original GIF bytes rather than re-encoded frames.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    /**
     * Maps 7 to 6 and every other value, negatives included, to 3.
     */
    fun mapCode(value: Int): Int {
        return if (value == 7) 6 else 3
    }

    /**
     * Mode 9 wraps a_2(10) in a DealComparator with 0; any other mode, such as the default 3, uses
     * a_2(13).
     */
    override fun sort(list: List<Any?>): List<Any?> = when (mode) {
        9 -> {
            val comparator = a_2(10)
            CollectionsHelper.sortedWith(list, DealComparator(comparator, 0))
        }
        else -> CollectionsHelper.sortedWith(list, a_2(13))
    }

    companion object {
        /**
         * Static mutable settings shared by every instance; each starts null.
         */
        @JvmField
        var imageProcessorSettings: ImageProcessorSettings? = null
        @JvmField
        var contourDetectorSettings: ContourDetectorSettings? = null
        @JvmField
        var sharedHandler: SdkSettings? = null

        /**
         * Returns FallbackSelection(60000L, 2, 0) only for an InvalidResponseCodeException with
         * one of the listed codes when policy.b exceeds policy.c by at least 2. For example, b=5
         * and c=4 gives null. Any other error, including a null b, also gives null.
         */
        @JvmStatic
        fun getRetryAction(policy: x0_2, loadError: g1_2): FallbackSelection? {
            return when (val exception = loadError.b as IOException?) {
                is HttpDataSource.InvalidResponseCodeException -> {
                    val responseCode = exception.d
                    when (responseCode) {
                        403, 404, 410, 416, 500, 503 -> {
                            if (policy.b - policy.c > 1) {
                                FallbackSelection(60000L, 2, 0)
                            } else null
                        }

                        else -> null
                    }
                }

                else -> null
            }

        }

        /**
         * Errors of the four listed types, and chains holding a DataSourceException with a of
         * 2008, get the constant below. Otherwise the delay is (a - 1) * 1000 capped at
         * RETRY_TIMEOUT_MS, so a=3 gives 2000 and a=8 gives 5000. A null b goes straight to the
         * delay.
         */
        @JvmStatic
        fun getRetryDelayMs(loadError: g1_2): Long {
            var throwable: Throwable? = loadError.b as IOException?
            if (throwable !is ParserException &&
                throwable !is FileNotFoundException &&
                throwable !is HttpDataSource.CleartextNotPermittedException &&
                throwable !is Loader.UnexpectedLoaderException
            ) {
                // Walk the cause chain looking for a position-out-of-range data source error.
                while (true) {
                    if (throwable == null) {
                        return minOf((loadError.a - 1) * 1000, RETRY_TIMEOUT_MS).toLong()
                    }
                    if (throwable is DataSourceException && throwable.a == 2008) {
                        break
                    }
                    throwable = throwable.cause
                }
            }
            // unset time value
            return -9223372036854775807L
        }

        /**
         * Upper bound in milliseconds for the linear delay.
         */
        private const val RETRY_TIMEOUT_MS = 5000
    }
}
