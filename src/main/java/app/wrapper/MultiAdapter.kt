/*
 * MultiAdapter holds one untyped delegate and implements many unrelated interfaces, and each
 * method casts that delegate to the single type it needs before forwarding to it. Which methods
 * can be used therefore depends on the object the constructor received, and calling a method whose
 * cast does not match throws ClassCastException. The secondary constructors pick or build the
 * delegate from their arguments and pass it to the primary constructor. Several callbacks, such as
 * the Retrofit-style x/z pair, resume a coroutine continuation. Others queue MediaCodec input,
 * parse WebVTT boxes, read bytes from an InputStream or query a ContentProviderClient. The
 * companion's logging functions forward their arguments to every entry of rm.a_2.b.
 */
package app.wrapper

import android.content.ClipData
import android.content.ContentProviderClient
import android.database.Cursor
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.View
import androidx.appcompat.app.s0_2
import androidx.appcompat.widget.k2_2
import com.bumptech.glide.load.resource.bitmap.`DefaultImageHeaderParser$Reader$EndOfFileException` as EndOfFileException
import com.dallemex.dallemex.presentation.offers.reviews.AddReviewFragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.material.behavior.SwipeDismissBehavior
import com.microsoft.appcenter.crashes.Crashes
import com.onesignal.b5_2
import d3.x_2
import io.gallero.sdk.check.entity.CheckRecognizerResult
import io.gallero.sdk.ui.result.ResultStorage
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.Optional
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlin.KotlinNullPointerException
import kotlin.Result
import om.j0
import retrofit2.HttpException
import w.t0_2
import yl.a0_2

/**
 * The delegate is public and mutable, so it can be swapped after construction, and every later
 * call casts the new value. A null delegate only works in the methods that accept null, such as
 * close and l; the others throw when they cast it.
 */
class MultiAdapter(
    @JvmField var delegate: Any?,
): i3.k_2, i7.l_2, ResultStorage<CheckRecognizerResult>, f4.h, nd.t_2, k2_2, o1.a_2, s1.t_2, om.g_2<Any?>,
    om.k_2<Any?, Any?>, r1.c_2, s6.a_2, vh.b_2, uh.b_2, f0.c_2<Void> {


    companion object {
        @JvmField
        var sharedInstance: MultiAdapter? = null

        @JvmStatic
        fun logDebug(vararg args: Any?) {
            // The spread operator passes the varargs on as separate arguments rather than as one
            // array. If the collection is empty, nothing is logged. logInfo, logWarn and logError
            // follow the same pattern.
            rm.a_2.b.forEach { it.logDebug(*args) }
        }

        @JvmStatic
        fun logInfo(vararg args: Any?) {
            rm.a_2.b.forEach { it.logInfo(*args) }
        }

        @JvmStatic
        fun logWarn(vararg args: Any?) {
            rm.a_2.b.forEach { it.logWarn(*args) }
        }

        @JvmStatic
        fun logError(vararg args: Any?) {
            rm.a_2.b.forEach { it.logError(*args) }
        }
    }

    constructor(): this(null)

    /**
     * The delegate is chosen by typePosition, and any value other than 6, 12, 20 or 22 falls
     * through to the jj.a_2 branch. The ThreadLocal built for 20 is the kind of object
     * tagWebViewDebug expects, and the jj.a_2 is what the ResultStorage methods use.
     */
    constructor(
        typePosition: Int
    ): this(
        when (typePosition) {
            6 -> x2.n_2()
            12 -> android.support.v4.media.session.b_2.b(Looper.getMainLooper())
            20 -> ThreadLocal<String>()
            22 -> s0_2(8)
            else -> jj.a_2(
                0x8000000,
                0
            )
        }
    )

    constructor(
        clipData: ClipData,
        i: Int,
    ): this(
       x_2.f(clipData, i)
    )


    /**
     * The SDK check picks between r1.x_2, which is also given the view through its c field, and
     * g2.a_2 on releases before API 30. Both receive the same second argument, 21.
     */
    constructor(
        view: View,
    ): this(
        delegate =
            if (Build.VERSION.SDK_INT >= 30)
                r1.x_2(view, 21).also { it.c = view }
            else
                g2.a_2(view, 21)
    )

    override fun q(result: ConnectionResult?, api: md.d_2?, optional: Boolean) {
    }

    override fun r(bundle: Bundle?) {
    }

    override fun h(cause: Int) {
    }

    override fun shutdown() {
    }

    override fun flush() {
    }

    override fun start() {
    }

    override fun onTick(current: Int, total: Int) {
    }

    /**
     * The timeout is reported as a new TimeoutException, with an empty string and 0, to a delegate
     * that must be an AddReviewFragment.
     */
    override fun onTimeUp() {
        val e = TimeoutException()
        (delegate as AddReviewFragment).onWebDriverError(e, "", 0)
    }

    /**
     * clear, getResult, putResult and removeResult all use a jj.a_2 delegate keyed by resultId.
     * Because getResult casts to a nullable type, a null from the lookup comes back as null
     * instead of throwing.
     */
    override fun clear() {
        (delegate as jj.a_2).evictAll()
    }

    override fun getResult(resultId: String): CheckRecognizerResult? =
        (delegate as jj.a_2).get(resultId) as CheckRecognizerResult?
    override fun getAcceptedType(): Class<CheckRecognizerResult> =
        CheckRecognizerResult::class.java
    override fun putResult(resultId: String, checkRecognizerResult: CheckRecognizerResult) {
        (delegate as jj.a_2).put(resultId, checkRecognizerResult)
    }
    override fun removeResult(resultId: String) {
        (delegate as jj.a_2).remove(resultId)
    }

    /**
     * The delegate must be a ContentInfo.Builder, which is also the case for D, H and n. Each k
     * call builds a new ContentInfo from the builder's current state.
     */
    override fun k(): r1.f_2 =
        r1.f_2(f7.s_2((delegate as ContentInfo.Builder).build()))

    override fun v(): Boolean =
        true

    override fun u() {
    }

    /**
     * A continuation may be resumed only once, so the non-null body path returns right after
     * resuming, which skips the final resumeWith. Every other path leaves a failure Result in any.
     */
    override fun x(call: om.d_2<Any?>, response: j0<Any?>) {
        val successful = response.a.i()
        val continuation = delegate as ql.g_2<Any?>

        val any =
            if (successful) {
                val body = response.b
                if (body != null) {
                    continuation.resumeWith(Result.success(body))
                    return
                }
                val request = call.f0()
                // The request's om.p_2 tag supplies the names for the error message, and the !!
                // throws if the request has no such tag.
                val invocation = om.p_2::class.java.cast(request.e.get(om.p_2::class.java))!!
                Result.failure<Any?>(
                    KotlinNullPointerException(
                        "Response from " + invocation.a.name + "." + invocation.c.name +
                            " was null but response body type was declared as non-null"
                    )
                )
            } else {
                // An unsuccessful response fails the coroutine with an HttpException built from
                // that response, even when the response has a body.
                val httpException = HttpException(response)
                Result.failure<Any?>(httpException)
            }

        continuation.resumeWith(any)
    }

    /**
     * A failed call resumes the same continuation type with the throwable as its failure.
     */
    override fun z(call: om.d_2<Any?>, e: Throwable) {
        val t = Result.failure<Any?>(e)
        (delegate as ql.g_2<Any?>).resumeWith(t)
    }

    fun post(task: androidx.appcompat.app.c_2, fallback: Runnable) {
        val delegate = delegate as nh.d_2

        // Checking a() and then running or posting happen under the delegate's monitor, so code
        // that synchronizes on the same object cannot interleave with them. When a() is false,
        // neither task nor fallback runs here.
        synchronized(delegate) {
            if (delegate.a()) {
                val wrapper = androidx.appcompat.app.c_2(delegate, task, fallback, 3)
                // Already on the handler thread: run directly, otherwise hand the wrapper to the handler
                if (Thread.currentThread() === delegate.l)
                    task.run()
                else
                    delegate.m.post(wrapper)
            }
        }
    }

    fun notifyPreviewFailed() {
        val delegate = delegate as d3.j

        // The message goes out only while b is true, checked under the lock on h. Otherwise the
        // failure is dropped silently.
        synchronized(delegate.h) {
            if (delegate.b)
                delegate.a.obtainMessage(og.g_2.zxing_preview_failed).sendToTarget()
        }
    }

    /**
     * E, F and G differ only in the callback they wrap. Each call hands Crashes.m a c_2 that pairs
     * this adapter with the log and the callback, using 11. G's callback is a new MultiAdapter
     * whose delegate is this one.
     */
    override fun E(log: ci.a_2, e: Exception) {
        val callback = g2.a_2(this, e)
        (delegate as Crashes).m(androidx.appcompat.app.c_2(this, log, callback, 11))
    }

    override fun F(log: ci.a_2) {
        val callback = f7.s_2(this, 23)
        (delegate as Crashes).m(androidx.appcompat.app.c_2(this, log, callback, 11))
    }

    override fun G(log: ci.a_2) {
        val callback = MultiAdapter(this)
        (delegate as Crashes).m(androidx.appcompat.app.c_2(this, log, callback, 11))
    }

    override fun i(view: View): Boolean {
        val delegate = delegate as SwipeDismissBehavior<*>
        // The view is moved and hidden only when v(view) accepts it; otherwise the method returns
        // false and leaves the view unchanged.
        if (delegate.v(view)) {
            val checkFixedDirection =
                view.layoutDirection == View.LAYOUT_DIRECTION_RTL

            val startAlphaSwipeDistance =
                delegate.d

            // The sign follows the swipe direction and the layout direction. For example,
            // START_TO_END in an RTL layout gives -1, so a 300 px wide view gets -300.
            // SWIPE_DIRECTION_ANY and unknown values always give +1.
            val directionMultiplier =
                when (startAlphaSwipeDistance) {
                    SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END -> if (checkFixedDirection) -1 else 1
                    SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START -> if (checkFixedDirection) 1 else -1
                    SwipeDismissBehavior.SWIPE_DIRECTION_ANY -> 1
                    else -> 1
                }

            r1.s0_2.k(view, directionMultiplier * view.width)

            view.alpha = 0f

            return true
        }
        return false
    }

    @Throws(IOException::class)
    override fun y(): Int =
        (p().toInt() shl Byte.SIZE_BITS) or p().toInt()

    @Throws(IOException::class)
    override fun p(): Short {
        // InputStream.read returns 0 to 255 or -1, so the returned Short is never negative, and
        // the end of the stream becomes an EndOfFileException.
        val bite = (delegate as InputStream).read()
        if (bite == -1)
            throw EndOfFileException()
        return bite.toShort()
    }

    override fun A() {
        val owner = delegate as nd.v_2
        // Every value in j must be an md.b_2, or the cast throws partway through the loop. Only
        // after all of them have run m() is q.p replaced with an empty set.
        owner.j.values.forEach { (it as md.b_2).m() }
        owner.q.p = Collections.emptySet()
    }

    override fun B() {
        ((delegate as MultiAdapter).delegate as Crashes).k
    }

    override fun f(result: Void?) {
    }

    /**
     * A null from the delegate's t becomes Optional.empty(). An o that is not an a0_2 or null
     * fails the cast.
     */
    override fun t(o: Any?): Any =
        Optional.ofNullable(
            (delegate as om.k_2<Any?, Any?>).t(o as a0_2?)
        )

    /**
     * Only the callbacks posted with menu as their token are removed. A null menu removes every
     * pending callback and message on g.
     */
    override fun C(menu: o.j?, item: o.l_2?) {
        (delegate as o.d_2).g.removeCallbacksAndMessages(menu)
    }

    override fun m(menu: o.j?, item: o.l_2?) {
        val o1delegate = delegate as o.d_2
        val thiz = this

        // Clearing with a null token cancels every pending callback before a new one is scheduled,
        // so at most one posted by this method is pending at a time.
        o1delegate.g.removeCallbacksAndMessages(null)

        val tokens = o1delegate.i_3
        // The match uses reference equality on b. If menu is not found, the method returns with
        // the queue already cleared.
        val index =
            tokens.indexOfFirst { (it as o.c_2).b === menu }

        if (index == -1) return

        val nextToken =
            if (index + 1 < tokens.size) tokens[index + 1] as o.c_2
            else null

        // The callback runs 0xc8 (200) milliseconds of uptime later and uses menu as its token, so
        // a later C(menu) can still cancel it. nextToken is null when menu is the last entry.
        o1delegate.g.postAtTime(
            b5_2(thiz, nextToken, item, menu),
            menu,
            SystemClock.uptimeMillis() + 0xc8L,
        )
    }

    override fun w(e: Throwable) {
        val session = delegate as androidx.camera.camera2.internal.n_2
        // r() on session.e.a always runs under session.a. Logging and i() happen only in the three
        // listed states, and only for errors that are not a CancellationException.
        synchronized(session.a) {
            (session.e.a as t0_2).r()
            when (session.l.name) {
                "OPENING",
                "CLOSED",
                "RELEASING" ->
                    if (e !is CancellationException) {
                        ik.a_2.C(
                            "CaptureSession",
                            "Opening session with fail " + session.l,
                            e,
                        )
                        session.i()
                    }
                else -> {}
            }
        }
    }

    @Throws(IOException::class) override fun o(buffer: ByteArray?, byteCount: Int): Int {
        var nRead = 0
        var nReadTotal = 0
        // The loop keeps reading until byteCount bytes have arrived or the stream ends. For
        // example, asking for 10 when 6 bytes remain returns 6, and a byteCount of 0 returns 0
        // without reading.
        while (nReadTotal < byteCount) {
            nRead = (delegate as InputStream).read(buffer, nReadTotal, byteCount - nReadTotal)
            if (nRead == -1)
                break
            nReadTotal += nRead
        }
        // An exception is thrown only when the stream was already at its end and nothing was read;
        // a short read returns its partial count instead.
        if (nReadTotal == 0 && nRead == -1)
            throw EndOfFileException()
        return nReadTotal
    }

    /**
     * A negative count skips nothing and returns 0. The return value is the number of bytes
     * actually consumed.
     */
    @Throws(IOException::class) override fun e(count: Long): Long {
        var n = count
        if (n < 0) return 0
        while (n > 0) {
            val skipped = (delegate as InputStream).skip(n)
            if (skipped > 0) {
                n -= skipped
                continue
            }
            // When skip makes no progress, reading one byte tells a stall apart from the end of
            // the stream. For example, with count 100, if skip returns 60 and the next read
            // returns -1, the method returns 60.
            if ((delegate as InputStream).read() == -1) break
            n -= 1
        }
        return count - n
    }

    /**
     * D, H and n each forward one field to the shared ContentInfo.Builder through the matching x_2
     * helper.
     */
    override fun D(uri: Uri?) {
        x_2.p(delegate as ContentInfo.Builder, uri)
    }

    override fun H(flags: Int) {
        x_2.o(delegate as ContentInfo.Builder, flags)
    }

    fun applyOption(value: v.c_2) {
        (delegate as c0.u_2).c().m(v.a_2.g, value)
    }

    override fun n(bundle: Bundle?) {
        x_2.q(delegate as ContentInfo.Builder, bundle)
    }

    /**
     * Collections.emptySet() is immutable, so callers that try to add to the result get an
     * UnsupportedOperationException.
     */
    fun emptyEntries(): Set<Any?> =
        Collections.emptySet()

    /**
     * Passing false does nothing; it does not undo an earlier a(index).
     */
    fun applyFlag(index: Int, enabled: Boolean) {
        with(delegate as s0_2) {
            if (enabled) a(index)
        }
    }

    fun tagWebViewDebug() {
        // Every entry of rm.a_2.b must have a ThreadLocal<String> delegate. ThreadLocal.set
        // changes the value only for the calling thread.
        rm.a_2.b.forEach {
            (it.delegate as ThreadLocal<String>).set("WebView debug")
        }
    }

    override fun a() {
        val owner = delegate as nd.v_2
        // The new q_2 is built, A() is called on it and waiters on f are signalled while e is
        // held. The finally block releases e even if one of these steps throws.
        owner.e.lock()
        try {
            owner.o = nd.q_2(
                owner, owner.l, owner.m, owner.h, owner.n, owner.e, owner.g,
            )
            owner.o.A()
            owner.f.signalAll()
        } finally {
            owner.e.unlock()
        }
    }

    /**
     * b and g always queue from offset 0. The secure variant takes its encryption details from
     * info.i, while the plain one takes an explicit size.
     */
    override fun b(index: Int, info: a3.d_2, presentationTimeUs: Long, flags: Int) {
        (delegate as MediaCodec).queueSecureInputBuffer(index, 0, info.i, presentationTimeUs, flags)
    }

    override fun g(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (delegate as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * d is a no-op that returns immediately.
     */
    override fun d() {
        return
    }

    override fun c(bundle: Bundle) {
        (delegate as MediaCodec).setParameters(bundle)
    }

    /**
     * The offset argument is not forwarded to a1.f_2.h; only this adapter, data and length are
     * passed on.
     */
    override fun s(
        data: ByteArray?,
        offset: Int,
        length: Int,
    ): f4.d_2 =
        a1.f_2.h(this@MultiAdapter, data, length)

    /**
     * A null delegate makes close do nothing instead of throwing.
     */
    override fun close() {
        (delegate as ContentProviderClient?)?.release()
    }

    override fun j(
        bytes: ByteArray,
        offset: Int,
        length: Int,
        output: x2.c_2<f4.a_2>,
    ) {
        val buffer = delegate as x2.n_2

        // Both calls receive absolute positions, so the end is offset + length rather than length.
        buffer.v(bytes, offset + length)
        buffer.x(offset)

        val cues = ArrayList<w2.b_2>()

        // Each top-level box starts with an 8-byte header: two f() reads give the size, which
        // includes the header, and then the type. Boxes other than vttc are skipped by boxSize -
        // 8.
        while (buffer.a() > 0) {
            x2.a_2.e(
                "Incomplete Mp4Webvtt Top Level box header found.",
                buffer.a() >= 8,
            )

            val boxSize = buffer.f()
            val boxType = buffer.f()

            // "vttc" box
            if (boxType == 1987343459) {
                // For example, a vttc box of size 40 has 32 bytes of child boxes. A 20-byte child
                // inside it uses 8 header bytes and 12 payload bytes, which leaves 12.
                var payloadLength = boxSize - 8

                var cueCueText: CharSequence? = null
                var cueBuilder: w2.a_2? = null

                while (payloadLength > 0) {
                    x2.a_2.e(
                        "Incomplete vtt cue box header found.",
                        payloadLength >= 8,
                    )

                    val boxHeaderSize = buffer.f()
                    val boxHeaderType = buffer.f()

                    payloadLength -= 8

                    val type = boxHeaderSize - 8
                    // The payload is decoded from the buffer's backing array at its current
                    // position. y then advances past those bytes, so the next header read starts
                    // right after them.
                    val payload = String(buffer.a, buffer.b, type, kf.a_2.c)
                    buffer.y(type)
                    payloadLength -= type

                    // "sttg" holds the cue settings, "payl" the cue text
                    if (boxHeaderType == 1937011815) {
                        cueBuilder = n4.g_2().also {
                            n4.h.e(payload, it)
                        }.a()
                    } else if (boxHeaderType == 1885436268) {
                        cueCueText = n4.h.f(
                            null,
                            payload.trim { it <= ' ' },
                            Collections.emptyList(),
                        )
                    }
                }

                // A cue whose box has no payl child still gets empty text. If a box repeats sttg
                // or payl, the last one wins.
                if (cueCueText == null)
                    cueCueText = ""

                // When a settings box was parsed, its builder receives the text through field a.
                // Otherwise a new n4.g_2 takes the text through c.
                val cue =
                    cueBuilder?.let {
                        it.a = cueCueText
                        it.a()
                    } ?: n4.g_2()
                        .also { it.c = cueCueText }
                        .a()
                        .a()

                cues.add(cue)
            }

            else buffer.y(boxSize - 8)
        }

        // One f4.a_2 carrying every parsed cue is always delivered, even when the input holds no
        // vttc box and the list is empty.
        output.accept(f4.a_2(
            cues,
            -9223372036854775807L,
            -9223372036854775807L,
        ))
    }

    override fun l(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        // A null delegate returns null without querying.
        val providerClient =
            delegate as ContentProviderClient? ?: return null

        // The selection is always "query = ?", filled from selectionArgs. Only a RemoteException
        // is logged and turned into null; any other exception propagates to the caller.
        return try {
            providerClient.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e : RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

}
