/*
 * Routes many unrelated callbacks to one target object chosen at construction. These include
 * camera future set-up, permission and activity results, pull-to-refresh, IME content commits,
 * track listing and display refresh-rate changes. B, a and b switch on kind, while the other
 * methods act on the target alone. Each instance works only for the methods whose casts match its
 * target; calling any other method fails with a ClassCastException.
 */
package app.ui.adapters

import android.content.ClipData
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Display
import android.view.View
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResult
import androidx.camera.core.CameraControl.OperationCanceledException
import androidx.camera.core.impl.k0
import androidx.camera.core.impl.l0_2
import androidx.camera.core.impl.r0_2
import androidx.camera.core.impl.r_2
import androidx.camera.core.impl.v0_2
import com.dallemex.dallemex.presentation.account.howitworks.HowItWorksFragment
import com.dallemex.dallemex.presentation.claim.scanbarcode.ScanBarcodeFragment
import com.dallemex.dallemex.presentation.offers.OffersFragment
import com.dallemex.dallemex.presentation.offers.details.moreinfo.OfferExternalInfoFragment
import com.dallemex.dallemex.presentation.offers.saved.SavedOffersFragment
import com.dallemex.dallemex.presentation.gallero.GalleroFragment
import com.google.common.collect.ImmutableList
import d3.c0_2
import d5.j
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import p3.n_2
import camera.k_2
import app.lifecycle.s0_2
import r3.u_2
import w.i_2
import w.n0
import w.o_2
import w.s_2
import w.v_2
import w.w_2
import w0.g_2

/**
 * Shared callback object; [kind] selects which behaviour runs and [target] holds the captured receiver.
 */
class TaskDispatcher : j, g.a_2<Any?>, f0.a_2<Void?, Void?>, n_2, g_2<Any?>, k0 {
    /**
     * Only B, a and b read kind, and C, apply, c, d and e ignore it.
     */
    val kind: Int
    val target: Any?

    constructor() {
        // Kind 19 has no case of its own, so B, a and b all take their else branch for this
        // instance.
        kind = 19
        target = yl.b_2.d
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Each branch hands the completer to the target so the target can finish the future later,
     * then returns a label that names the operation.
     */
    override fun B(completer: androidx.concurrent.futures.b_2<Any?>): String {
        when (kind) {
            5 -> {
                (target as k_2).k.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
            9 -> {
                val session = target as i_2
                session.b.execute(q0.c_2(session, 12, completer))
                return "updateSessionConfigAsync"
            }
            10 -> {
                val control = target as o_2
                val focusControl = control.a.g
                // When focusControl.d is false, the future fails at once. Otherwise a single
                // capture request with the precapture-trigger option is submitted, and its result
                // completes the future through s_2.
                if (!focusControl.d) {
                    completer.b(OperationCanceledException("Camera is not active."))
                } else {
                    val builder = r_2()
                    builder.c = focusControl.m
                    builder.e = true
                    val options = r0_2.f()
                    options.m(v.a_2.e0(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER), 1)
                    builder.c(v.a_2(v0_2.b(options), 10))
                    builder.b(s_2(completer, 2))
                    focusControl.a.u(Collections.singletonList(builder.d()))
                }
                // This flag is set on both paths, whether or not the camera was active.
                control.b.b = true
                return "AePreCapture"
            }
            11 -> {
                (target as v_2).a = completer
                return "waitFor3AResult"
            }
            12 -> {
                (target as w_2).a.i.a(completer, true)
                return "TorchOn"
            }
            13 -> {
                val session = target as androidx.camera.camera2.internal.n_2
                // Holding the lock on session.a makes the null check and the store of n one step,
                // so two releases cannot both store a completer.
                synchronized(session.a) {
                    com.bumptech.glide.c_2.j("Release completer expected to be null", session.n == null)
                    session.n = completer
                    return "Release[session=$session]"
                }
            }
            else -> {
                val focusControl = target as n0
                // The else branch covers kind 19 and any kind not listed above. The work runs on
                // focusControl's executor, not on the caller's thread.
                focusControl.b.execute(q0.c_2(focusControl, 19, completer))
                return "cancelFocusAndMetering"
            }
        }
    }

    /**
     * Adds the image's info to the collector's list and drops it when it is null. The cast assumes
     * collector.d is a LinkedList.
     */
    override fun C(image: l0_2) {
        val collector = target as c0_2
        val info = image.i()
        if (info != null) {
            (collector.d as LinkedList<Any?>).add(info)
        }
    }

    /**
     * Kind 1 takes a Boolean permission result for the barcode scanner. Kind 6 takes an
     * ActivityResult for the external-info page. Every other kind takes a Boolean for the gallery
     * screen.
     */
    override fun a(result: Any?) {
        when (kind) {
            1 -> {
                val granted = result as Boolean
                val fragment = target as ScanBarcodeFragment
                if (granted) {
                    fragment.onPermissionGranted()
                } else {
                    fragment.viewModel.onPermissionDenied()
                }
            }
            6 -> {
                val activityResult = result as ActivityResult
                val fragment = target as OfferExternalInfoFragment
                val resultCode = activityResult.a
                // -1 is Activity.RESULT_OK. A cancelled pick answers any pending file callback
                // with null.
                if (resultCode == -1) {
                    val chromeClient = fragment.chromeClient
                    // parseResult turns the result code and the returned intent into the URI array
                    // that the pending file chooser expects.
                    val uris = WebChromeClient.FileChooserParams.parseResult(resultCode, activityResult.b)
                    val callback = chromeClient.filePathCallback
                    if (callback != null) {
                        callback.onReceiveValue(uris)
                    }
                } else {
                    fragment.chromeClient.filePathCallback?.onReceiveValue(null)
                }
            }
            else -> {
                val granted = result as Boolean
                val fragment = target as GalleroFragment
                // Only a denial does anything here: it calls j() on the nav controller, and a
                // grant is ignored.
                if (!granted) {
                    fragment.navigator.navController().j()
                }
            }
        }
    }

    /**
     * The input is ignored, and the target's j field is returned every time.
     */
    override fun apply(input: Void?): of.a_2<Void?> {
        return (target as androidx.camera.core.b_2).j
    }

    override fun b() {
        when (kind) {
            0 -> {
                val fragment = target as HowItWorksFragment
                fragment.viewModel.refresh()
            }
            2 -> {
                val fragment = target as OffersFragment
                // isUserRefresh is set before refresh(true) so that the flag is already true while
                // that refresh runs. The saved-offers branch refreshes without setting it.
                fragment.viewModel.isUserRefresh = true
                fragment.viewModel.refresh(true)
            }
            else -> {
                val fragment = target as SavedOffersFragment
                fragment.viewModel.refresh(true)
            }
        }
    }

    // Forwards content committed by the IME to the view as a receive-content payload.
    fun c(contentInfo: f7.s_2, flags: Int, opts: Bundle?): Boolean {
        // On API 25 and above, when flag bit 1 is set, permission is requested before forwarding.
        // If that fails, the method logs it and returns false. Any extras go into a new Bundle so
        // the caller's opts are left unchanged.
        val sdkInt = Build.VERSION.SDK_INT
        var received = false
        var extras = opts
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (contentInfo.b as w1.g_2).l()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return received
            }
            val parcelable = (contentInfo.b as w1.g_2).j() as Parcelable
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val impl = contentInfo.b as w1.g_2
        val clipData = ClipData(impl.e(), ClipData.Item(impl.k()))
        val builder: r1.c_2
        // Both builders get the same clip, source value 2, link and extras; only the builder class
        // depends on the API level.
        if (sdkInt >= 31) {
            builder = i3.w_2(clipData, 2)
        } else {
            val compatBuilder = r1.d_2()
            builder = compatBuilder
            compatBuilder.b = clipData
            compatBuilder.c = 2
        }
        builder.D(impl.n())
        builder.n(extras)
        val payload = builder.k()
        // The content counts as received only when s0_2.m returns null.
        if (s0_2.m(target as View, payload) == null) {
            received = true
        }
        return received
    }

    /**
     * Builds one entry for each of the group.a tracks, each from the renderer index, track index,
     * support[trackIndex] flags and the target as parameters. The support array must have at least
     * group.a entries. The buffer starts with room for 4 and grows through lf.g_2.f when full;
     * with 6 tracks it grows on the fifth. The returned immutable list holds exactly size entries.
     */
    override fun d(rendererIndex: Int, group: u2.l0_2, support: IntArray): List<Any?> {
        lf.c_2.b(4, "initialCapacity")
        var elements = arrayOfNulls<Any>(4)
        var trackIndex = 0
        var size = 0
        while (trackIndex < group.a) {
            val supportFlags = support[trackIndex]
            val parameters = target as p3.j
            val info = p3.g_2(rendererIndex, group, trackIndex, parameters, supportFlags)
            val needed = size + 1
            if (elements.size < needed) {
                elements = Arrays.copyOf(elements, lf.g_2.f(elements.size, needed))
            }
            elements[size] = info
            trackIndex++
            size = needed
        }
        return ImmutableList.g(size, elements)
    }

    /**
     * The period is 1e9 divided by the refresh rate, truncated. At 60 Hz that gives 16666666,
     * stored in k, and an offset of 16666666 * 80 / 100 = 13333332, stored in l.
     */
    fun e(display: Display?) {
        val helper = target as u_2
        val offset: Long
        if (display != null) {
            val period = (1E09 / display.refreshRate).toLong()
            helper.k = period
            // Offset is 80% of the refresh period.
            offset = period * 80L / 100L
        } else {
            x2.a_2.A("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Without a display, the period and the offset both get this same sentinel value.
            offset = -9223372036854775807L
            helper.k = -9223372036854775807L
        }
        helper.l = offset
    }
}
