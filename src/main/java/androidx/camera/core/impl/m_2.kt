/*
 * Runs one of thirty actions on a single target object, chosen by an integer kind fixed at
 * construction. The `run` method casts the target to the type that kind expects, then either does
 * the work inline or hands it to the private helpers `a`, `b` and `c`. Several branches change the
 * target's shared fields only while holding the target's own lock, so other threads never see a
 * half-finished change. Each kind must be paired with a target of the matching type.
 */
package androidx.camera.core.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Trace
import android.widget.ImageView
import androidx.camera.camera2.internal.f_2
import androidx.camera.core.ImageCaptureException
import androidx.concurrent.futures.b_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.m0_2
import androidx.lifecycle.x_2
import com.airbnb.lottie.b0_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.c_2
import com.google.android.material.textfield.i_2
import io.gallero.sdk.camera.GalleroCameraView
import io.gallero.sdk.camera.SnapFlashView
import io.gallero.sdk.ui.PolygonView
import io.gallero.sdk.ui.camera.GalleroCameraXView
import io.gallero.sdk.ui.camera.ZoomFinderOverlayView
import app.callbacks.CallbackAdapter
import app.camera.SnapFlashRunnable
import app.camera3.GenericTask
import app.compat.CameraImage
import app.compat.CameraResources
import app.compat.PendingCaptureHolder
import app.compat2.CompatHolder
import app.concurrent.CancellableFuture
import app.emoji.FontMetadata
import app.font.FontRequestLoader
import app.fontinfo.FontRequestResult
import app.host.ActivityHost
import app.host.ActivityHostCallback
import app.host.ActivityHostUtil
import app.io.FileMapper
import app.parcel.MetadataReader
import app.reflect.ActivityRecreateCallbacks
import app.reflect.ActivityReflection
import app.runnable.ActivityRunnable
import app.scheduler.Scheduler
import app.sidesheet.SideSheetTask
import app.state.CaptureState
import app.state.StateEvent
import app.state.StateSnapshot
import app.stream.StreamUtils
import app.sync.PendingCounter
import app.tasks.TaskHolder
import app.typeface.TypefaceFactory
import app.view.ViewHolderState
import app.view.ViewTicker
import app.work.WorkItem
import app.capture.CaptureController
import compat.platform.CaptureCallback
import compat.platform.FontCallback
import java.io.InputStream
import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import java.util.concurrent.ExecutorService

/**
 * Runs one of several posted actions on [b]; [a] selects the action.
 */
public class m_2 public constructor(
    target: Any,

    kind: Int
) : Runnable {
    /**
     * Picks the branch in `run`: the values 0 to 28 each select one action, and any other value,
     * including a negative one, falls to the `else` branch.
     */
    @JvmField
    public val a: Int = kind

    /**
     * The object the action works on. It is cast according to `a`, so a target of the wrong type
     * for its kind throws ClassCastException when `run` executes.
     */
    @JvmField
    public val b: Any = target

    public override fun run() {
        when (a) {
            0 -> (b as f_2).a()
            1 -> {
                // Reads `b` and `f` once at the start. The two checks below then work from the
                // same counter value and the same registry.
                val owner: m0_2 = b as m0_2
                val resumedCount: Int = owner.b
                val registry: x_2 = owner.f
                // When `owner.b` is zero, sets `c` and sends ON_PAUSE. ON_STOP follows below only
                // if `owner.a` is also zero. For example, with `b` = 0 and `a` = 0 both events
                // fire, pause first, and `d` becomes true.
                if (resumedCount == 0) {
                    owner.c = true
                    registry.e(Lifecycle.Event.ON_PAUSE)
                }

                // Because `c` may have been set by an earlier run, ON_STOP can fire even when
                // `owner.b` is no longer zero.
                if (owner.a == 0 && owner.c) {
                    registry.e(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }
            2 -> {
                val holder: TaskHolder = b as TaskHolder
                // Only schedules the work. The CallbackAdapter (kind 10) runs later on the
                // holder's scheduler, not in this call.
                val callback: CallbackAdapter = CallbackAdapter(holder, 10)
                (holder.scheduler as Scheduler).schedule(callback)
            }
            3 -> (b as b_2).a(null)
            4 -> {
                val holder: PendingCaptureHolder = b as PendingCaptureHolder
                // Holding the lock keeps the clearing of the pending capture and the release of
                // the image together. The field is nulled before `releaseImage`, so a second run
                // finds nothing left to release.
                synchronized(holder.lock) {
                    holder.pendingCapture = null
                    val image: CameraImage? = holder.pendingImage
                    if (image != null) {
                        holder.pendingImage = null
                        holder.releaseImage(image)
                    }
                }
            }
            5 -> (b as ExecutorService).shutdown()
            6 -> {
                // Reports cancellation as an ImageCaptureException with error code 0 and no cause.
                val error: ImageCaptureException = ImageCaptureException(0, "Request is canceled", null)
                (b as CaptureCallback).onError(error)
            }
            // `quitSafely` lets messages that are already due finish before the thread's looper
            // stops.
            7 -> (b as HandlerThread).quitSafely()
            8 -> a()
            // `cancel(true)` also asks for the task to be interrupted if it is already running.
            9 -> ((b as WorkItem).future as CancellableFuture).cancel(true)
            10 -> {
                val state: CaptureState = b as CaptureState
                // One snapshot serves as both the state passed in and the payload of the event, so
                // the two always agree. The dispatcher is flushed only after the dispatch.
                val snapshot: StateSnapshot = state.currentState()
                state.dispatchState(snapshot, 1028, StateEvent(snapshot))
                state.dispatcher.flush()
            }
            11 -> StreamUtils.closeQuietly(b as InputStream)
            12 -> (b as b0_2).d()
            13 -> (b as c_2).t(true)
            14 -> {
                val endIcon: i_2 = b as i_2
                val popupShowing: Boolean = endIcon.h.isPopupShowing()
                endIcon.t(popupShowing)
                endIcon.m = popupShowing
            }
            15 -> (b as TextInputLayout).d.requestLayout()
            16 -> {
                val ticker: ViewTicker = b as ViewTicker
                // The threshold is 300000 ms. At 300000 or more, the holder's flag is set and the
                // counter restarts at 0. At 299999, nothing changes.
                if (ticker.elapsedMs >= 300000L) {
                    (ticker.holder.target as ViewHolderState).timeoutReached = true
                    ticker.elapsedMs = 0L
                }
            }
            17 -> (b as ActivityHost).invalidateOptionsMenu()
            18 -> {
                val hostCallback: ActivityHostCallback = b as ActivityHostCallback
                // The pending runnable runs at most once per assignment. It is cleared only after
                // `run` returns, so if it throws, it stays set.
                val pending: Runnable? = hostCallback.pendingRunnable
                if (pending != null) {
                    pending.run()
                    hostCallback.pendingRunnable = null
                }
            }
            19 -> ActivityHostUtil.dispatch(b as ActivityHostUtil)
            20 -> {
                val task: SideSheetTask = b as SideSheetTask
                // Clearing `posted` first allows the task to be posted again from `dispatch`.
                task.posted = false
                val behavior: SideSheetBehavior<*> = task.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                // While the drag helper still reports settling, the same value is dispatched
                // again. Otherwise `w` is applied, but only when `h` equals 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    task.dispatch(task.value)
                } else if (behavior.h == 2) {
                    behavior.w(task.value)
                }
            }
            21 -> (b as CompatHolder).flushPending()
            22 -> {
                val activity: Activity = b as Activity
                // Does nothing for an activity that is already finishing.
                if (!activity.isFinishing()) {
                    val sdkInt: Int = Build.VERSION.SDK_INT
                    // From API 28 onward the activity is recreated directly, with no reflection.
                    if (sdkInt >= 28) {
                        val activityClass: Class<*> = ActivityReflection.activityClass
                        activity.recreate()
                    } else {
                        val activityClass: Class<*> = ActivityReflection.activityClass
                        // True only for API levels 26 and 27, the two levels that use the
                        // reflective relaunch method instead of `recreate()` inside the reflection
                        // path.
                        val isOreo: Boolean = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod: Method? = ActivityReflection.relaunchMethod
                        // On API 26/27 the activity is relaunched through reflection;
                        // any failure falls back to a plain recreate().
                        var relaunched: Boolean = false
                        // The reflection path is entered only when API 26/27 has a relaunch method
                        // and at least one stop method is available. Otherwise `relaunched` stays
                        // false.
                        if ((!isOreo || relaunchMethod != null) &&
                            (ActivityReflection.stopMethod != null || ActivityReflection.legacyStopMethod != null)
                        ) {
                            run relaunch@{
                                val token: Any
                                val activityThread: Any
                                val application: Application
                                val callbacks: ActivityRecreateCallbacks
                                try {
                                    // A null token or main thread, or any exception while reading
                                    // them or registering the callbacks, leaves the block with
                                    // `relaunched` still false.
                                    token = ActivityReflection.tokenField.get(activity) ?: return@relaunch
                                    activityThread = ActivityReflection.mainThreadField.get(activity) ?: return@relaunch
                                    application = activity.application
                                    callbacks = ActivityRecreateCallbacks(activity)
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                } catch (e: Throwable) {
                                    return@relaunch
                                }
                                val handler: Handler = ActivityReflection.mainHandler
                                try {
                                    // An ActivityRunnable carrying the callbacks and token is
                                    // posted before the relaunch. The `finally` below posts a
                                    // GenericTask for the same callbacks even if the relaunch
                                    // throws.
                                    handler.post(ActivityRunnable(callbacks, 4, token))
                                    try {
                                        if (!isOreo) {
                                            activity.recreate()
                                        } else {
                                            // The relaunch method is called reflectively on the
                                            // activity thread with the token and eight fixed
                                            // arguments.
                                            relaunchMethod!!.invoke(
                                                activityThread,
                                                token,
                                                null,
                                                null,
                                                0,
                                                false,
                                                null,
                                                null,
                                                false,
                                                false
                                            )
                                        }
                                    } finally {
                                        handler.post(GenericTask(application, callbacks, 4, false))
                                    }
                                    // Reached only if nothing above threw. Any exception skips it,
                                    // so the plain `recreate()` fallback runs.
                                    relaunched = true
                                } catch (e: Throwable) {
                                    // Handled by the recreate() fallback below.
                                }
                            }
                        }

                        if (!relaunched) {
                            activity.recreate()
                        }
                    }
                }
            }
            23 -> {
                val cameraView: GalleroCameraView = b as GalleroCameraView
                val snapView: SnapFlashView = cameraView.snapAnimationView
                // Posts the SnapFlashRunnable to the snap view's queue, so it runs later on the
                // view's thread rather than inside this call.
                snapView.post(SnapFlashRunnable(snapView, 0))
            }
            24 -> {
                val capture: CaptureController = b as CaptureController
                if (capture.enabled) {
                    // The first argument to `takePicture` is true only below API 24.
                    val beforeNougat: Boolean = Build.VERSION.SDK_INT < 24
                    capture.controller.takePicture(beforeNougat, true)
                } else {
                    // When capture is disabled, clears the pending flag instead of taking a
                    // picture.
                    capture.pending.set(false)
                }
            }
            25 -> b()
            26 -> c()
            27 -> PolygonView.a(b as PolygonView)
            28 -> GalleroCameraXView.a(b as ImageView)
            else -> ZoomFinderOverlayView.a(b as ZoomFinderOverlayView)
        }

    }

    /** Releases the camera resources once. */
    private fun a() {
        val resources: CameraResources = b as CameraResources
        synchronized(resources.lock) {
            // The `closed` flag turns repeated calls into no-ops. It is set only after the camera
            // is closed, the reader released and cleanup run, in that order. If any step throws,
            // `closed` stays false and a later call repeats every step.
            if (!resources.closed) {
                resources.camera.close()
                resources.reader.release()
                resources.cleanup.runCleanup()
                resources.closed = true
            }
        }
    }

    /** Loads the emoji font and reports the result to the loader's callback. */
    private fun b() {
        val loader: FontRequestLoader = b as FontRequestLoader
        synchronized(loader.lock) {
            // If no callback is registered, the font is never fetched. The check is made under the
            // loader's lock.
            if (loader.callback == null) {
                return
            }
        }

        try {
            val font: FontRequestResult = loader.fetch()
            val statusCode: Int = font.statusCode
            if (statusCode == 2) {
                synchronized(loader.lock) {
                }
            }

            // Any nonzero status code throws. The catch below turns that into `onFailed`; for
            // example, status 2 gives the message "fetchFonts result is not OK. (2)".
            if (statusCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($statusCode)")
            }

            val metadata: FontMetadata = try {
                // The trace sections are nested, and each `finally` ends one of them, so both
                // close even when building the typeface or reading the metadata fails.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context: Context = loader.context
                val fonts: Array<FontRequestResult> = arrayOf(font)
                val typeface: Typeface? = TypefaceFactory.impl.createTypeface(context, fonts, 0)
                val buffer: MappedByteBuffer? = FileMapper.mapFile(loader.context, font.uri)
                // A null typeface or a null mapped buffer is treated as a failure and reaches
                // `onFailed` through the outer catch.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }

                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    FontMetadata(typeface, MetadataReader.readMetadata(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }

            synchronized(loader.lock) {
                // The callback is read again under the lock because it may have been cleared
                // during loading. If it is now null, the result is dropped, but `finish` still
                // runs.
                val callback: FontCallback? = loader.callback
                if (callback != null) {
                    callback.onLoaded(metadata)
                }
            }

            // Each path ends in `finish`. If `onLoaded` itself throws, control moves to the catch,
            // so `onFailed` is also reported before `finish`.
            loader.finish()
        } catch (e: Throwable) {
            synchronized(loader.lock) {
                val callback: FontCallback? = loader.callback
                if (callback != null) {
                    callback.onFailed(e)
                }
            }

            loader.finish()
        }
    }

    /** Counts one pending item down; completes at zero and fails below it. */
    private fun c() {
        val counter: PendingCounter = b as PendingCounter
        synchronized(counter.lock) {
            // A counter that is already marked completed ignores further calls.
            if (!counter.completed) {
                // Pre-decrement, so `remaining` is the new count. From 3 it goes to 2 and nothing
                // happens. From 1 it reaches 0 and the counter completes. From 0 it drops to -1
                // and the counter fails with IllegalStateException.
                val remaining: Long = --counter.pendingCount
                if (remaining <= 0L) {
                    if (remaining < 0L) {
                        counter.fail(IllegalStateException())
                    } else {
                        counter.complete()
                    }
                }
            }
        }
    }
}
