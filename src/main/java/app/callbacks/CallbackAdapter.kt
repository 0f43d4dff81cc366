/*
 * One adapter object implements several unrelated callback interfaces, and the `kind` number given
 * at construction decides which body each override runs. Each body casts `target`, and sometimes
 * the argument, to the type it expects, so a `kind` that does not match the interface being called
 * fails with `ClassCastException`. Most bodies write the callback's argument into fields of
 * `target`, often under that target's own lock object, or hand `target` on to a listener. Only the
 * `when` branches decide the behaviour, so adding a case means picking an unused `kind` and
 * handling it in every override that the object will be called through.
 */
package app.callbacks

import android.util.Log
import android.util.Size
import androidx.camera.core.impl.k0
import androidx.camera.core.impl.l0_2
import androidx.camera.core.impl.x_2
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import b3.y_2
import app.compat.a0_2
import app.compat.d1_2
import app.compat.e1_2
import app.compat.r0_2
import app.compat.u0_2
import com.dallemex.dallemex.presentation.balance.BalanceFragment
import com.dallemex.dallemex.presentation.balance.history.BalanceHistoryFragment
import com.dallemex.dallemex.presentation.balance.history.BalanceHistoryViewModel
import app.wrapper.u_2
import app.wrapper.v_2
import java.io.IOException
import app.media2.q_2
import u2.e0_2
import u2.p0_2
import u2.z_2

// Shared callback: [kind] selects which callback body runs against [target].
class CallbackAdapter(val target: Any?, val kind: Int) :
    w0.g_2,
    x2.h,
    d5.j,
    dd.a_2,
    a0_2,
    k0,
    x2.c_2,
    u_2 {
    /**
     * `factory` is ignored, so this behaves exactly like the primary constructor.
     */
    constructor(factory: c3.a_2?, target: Any?, kind: Int) : this(target, kind)
    /**
     * Only `mediaLoadData` is kept, and `kind` is fixed at 20; that value reaches the `else`
     * branch of `invoke`, which copies `mediaLoadData.a` into the listener.
     */
    constructor(
        factory: c3.a_2?,
        loadEventInfo: m3.l_2?,
        mediaLoadData: q_2?,
        error: IOException?,
        wasCanceled: Boolean
    ) : this(mediaLoadData, 20)

    /**
     * Stores the completer `e` on the target and returns a label string naming the wait. Kind 0
     * assigns without locking, while kinds 1, 16 and the default branch assign inside
     * `synchronized` on the target's lock field, so other code guarding those fields with the same
     * lock sees a consistent value.
     */
    override fun B(e: androidx.concurrent.futures.b_2): String {
        when(kind) {
            0 -> {
                val cameraStateTracker = target as a0.j
                        cameraStateTracker.e = e
                        return "WaitForRepeatingRequestStart[${cameraStateTracker}]"
            }
            1 -> {
                val surface = ((target)) as x_2
                        synchronized(surface.a) {
                            surface.d = e
                        }
                        return "DeferrableSurface-termination($surface)"
            }
            16 -> {
                val imageReader = ((target)) as d1_2
                        synchronized(imageReader.a) {
                            imageReader.k = e
                            return "ProcessingImageReader-close";
                        }
            }
            24 -> {
                // Kind 24 passes the future, the completer and this executor on with `false`, and
                // labels the result with the future.
                val executor = ik.a_2.j()
                        val future = ((target)) as of.a_2
                        f0.f_2.g(false, future, e, executor)
                        return "nonCancellationPropagating[$future]"
            }
            else -> {
                val processor = ((target)) as g0.l_2
                        synchronized(processor.b) {
                            processor.i = e;
                            return "YuvToJpegProcessor-close";
                        }
            }
        }
    }

    /**
     * Called with an image reader; the branch chosen by `kind` decides how queued images are taken
     * from it.
     */
    override fun C(imageReader: l0_2) {
        when(kind) {
            14 -> {
                val completer = ((target)) as androidx.concurrent.futures.b_2
                        try {
                            val image = imageReader.i()
                            if (image != null) {
                                // If the completer does not accept the image, the image is closed
                                // here, since nothing else holds it.
                                if (!completer.a(image)) {
                                    image.close()
                                }
                            } else {
                                // A null image and an `IllegalStateException` during acquisition
                                // both fail the completer, so its future always finishes.
                                completer.b(IllegalStateException("Unable to acquire image"));
                            }
                        } catch (e: IllegalStateException) {
                            completer.b(e)
                        }
            }
            15 -> {
                val metadataReader = ((target)) as u0_2
                        synchronized(metadataReader.a) {
                            // Images are drained only while flag `d` is false.
                            if (!metadataReader.d) {
                                var image: r0_2? = null
                                var count = 0;
                                do {
                                    try {
                                        image = imageReader.v()
                                    } catch (e: IllegalStateException) {
                                        val tag = ik.a_2.A("MetadataImageReader")
                                        // The failure is logged only when debug logging (level 3)
                                        // is enabled; acquisition then counts as empty and the
                                        // loop ends.
                                        if (ik.a_2.r(3, tag)) {
                                            Log.d(tag, "Failed to acquire next image.", e);
                                        }
                                        image = null
                                    }
                                    if (image != null) {
                                        count++;
                                        // Each image is keyed by `image.n().d()`, so a second
                                        // image with the same key replaces the first one in map
                                        // `i`.
                                        metadataReader.i.put(image.n().d(), image)
                                        metadataReader.g()
                                    }
                                } while (!(image == null || count >= imageReader.u()))
                            }
                        }
            }
            else -> {
                val reader = target as e1_2
                        synchronized(reader.m) {
                            reader.g(imageReader)
                        }
            }
        }
    }

    /**
     * Returns 1 when the codec's MIME type equals the format's sample MIME type or
     * `v_2.b(format)`, and `codecInfo.c(format, false)` is true. Otherwise it returns 0, including
     * when the types match but the check fails.
     */
    override fun a(o: Any?): Int {
        val codecInfo = (o as i3.l_2)
        val format = target as androidx.media3.common.b_2
        val sampleMimeType = format.m
        val codecMimeType = codecInfo.b
        return if ((codecMimeType == sampleMimeType ||
                    codecMimeType == v_2.b(format)) &&
                codecInfo.c(
                    format,
                    false
                )
        ) 1 else 0
    }

    override fun accept(o: Any?) {
        val advertisement = o as f4.a_2
                (target as lf.h).a(advertisement)
    }

    override fun analyze(image: r0_2) {
         (target as a0_2).analyze(image)
    }

    override fun b() {
        when(kind) {
            8 -> {
                val binding = target as BalanceFragment
                        // The refreshing flag is set to true before the load starts.
                        binding.getBalanceViewModel().refreshing.j(true)
                        binding.getBalanceViewModel().loadBalance()
            }
            else -> {
                val historyBinding = target as BalanceHistoryFragment
                val viewModelLazy = historyBinding.historyViewModel
                val historyViewModel = (viewModelLazy.value as BalanceHistoryViewModel)
                historyViewModel.loadTransactions()
            }
        }
    }

    override fun c(): Any? {
        when(kind) {
            9 -> {
                val store = target as cd.i_2
                // Rows whose `timestamp_ms` is older than `now - maxAge` are removed; with now
                // 10000 and maxAge 3000, rows below 7000 go.
                val now = store.b.a()
                        val maxAge = store.d.d
                        val database = store.b()
                        database.beginTransaction()
                        return try {
                            val delete = database.delete("events", "timestamp_ms < ?", arrayOf(((now - maxAge)).toString()))
                            database.setTransactionSuccessful()
                            delete
                        } finally {
                            // `endTransaction` runs in `finally`, so the transaction is closed
                            // even if `delete` throws; it is committed only if
                            // `setTransactionSuccessful` was reached.
                            database.endTransaction()
                        }
            }
            else -> {
                val initializer = target as bd.i_2
                val eventStore = initializer.b as cd.i_2
                val contexts = eventStore.k(c3.c_2(26)) as
                        Iterable<wc.b_2>
                // Every context returned by the store is passed to `initializer.c.a` with 1 and
                // false; the branch returns null.
                contexts.forEach {
                    initializer.c.a(it, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Returning null gives no resolution override.
     */
    override fun getTargetResolutionOverride(): Size? {
        return null
    }

    /**
     * Kinds 2 to 7 forward `target` to the `e0_2` listener method for that type. Kind 18 stores
     * the exception on the listener. Kind 19 adds the counters `g` and `e` to the running totals
     * `x` and `y`. Any other kind, 20 included, copies `q_2.a` into `v`.
     */
    override fun invoke(listener: Any?) {
        when(kind) {
            2 -> {
                return  (listener as e0_2).e(target as z_2)
            }
            3 -> {
                return  (listener as e0_2).A(target as p0_2)
            }
            4 -> {
                return  (listener as e0_2).C(target as w2.c_2)
            }
            5 -> {
                return  (listener as e0_2).e((target as y_2).a.N)
            }
            6 -> {
                return  (listener as e0_2).i(target as Metadata)
            }
            7 -> {
                return  (listener as e0_2).n(target as List<Nothing>)
            }
            18 -> {
                val c3Listener = listener as c3.j
                c3Listener.n = target as PlaybackException
                return
            }
            19 -> {
                val c3Listener = listener as c3.j
                val counters = target as b3.f_2
                        c3Listener.x = c3Listener.x + counters.g
                        c3Listener.y = c3Listener.y + counters.e
                return
            }
            else -> {
                val c3Listener = ((listener)) as c3.j
                        c3Listener.v = (target as q_2).a
                return
            }
        }
    }
}
