/*
 * Wraps one deferred action as a Runnable. The integer kind chosen at construction decides which
 * action run() performs, and target is cast to the type that action expects. Callers must pair
 * each kind with a target of the matching type, because a mismatch only fails, with
 * ClassCastException, when run() executes. Any kind outside 0 to 19 falls through to updating a
 * ViewController.
 */
package app.camera2

import android.media.ImageReader
import androidx.camera.core.impl.d1_2
import androidx.camera.core.impl.x_2
import androidx.recyclerview.widget.RecyclerView
import app.compat.DeferredTask
import app.compat.ResourceHandle
import app.databinding.OfferBinding
import app.wrapper.holder.OfferViewHolder
import capture.ActionProcessor
import capture.CaptureSessionImpl
import capture.ReviewClickHandler
import com.dallemex.dallemex.presentation.offers.details.OfferFragment
import com.google.android.material.carousel.CarouselLayoutManager
import device.DeviceCallback
import device.DeviceStateNotifier
import playback.PlaybackController
import playback.PlaybackRenderer
import preview.PreviewController
import ui.ViewController
import update.UpdateHolder
import video.VideoSurfaceManager

class ActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    /**
     * Fixes kind 11, so run() completes the task; the second argument is not stored.
     */
    constructor(task: DeferredTask, deferrable: d1_2) : this(task, 11)
    override fun run() {
        when (kind) {
            0 -> DelayedAction.execute((target as OfferViewHolder).action as DelayedAction)
            1 -> {
                val update = (target as UpdateHolder).update
                // The flag is cleared before dispatch(), so it already reads false while dispatch
                // runs.
                update.pending = false
                update.dispatch()
            }
            2 -> (target as ImageReader).close()
            3 -> (target as RecyclerView).h0(0)
            4 -> (target as PlaybackController).setPlaying(false)
            5 -> (target as PlaybackRenderer).refresh()
            6 -> ((target as OfferFragment).requireBinding() as OfferBinding).refresh()
            7 -> {
                val controller = target as PreviewController
                // Cancels any outstanding task and clears the field, so a repeated run finds null
                // and does nothing.
                controller.pendingTask?.let { it.cancel(); controller.pendingTask = null }
            }
            8 -> (target as CarouselLayoutManager).p0()
            9 -> {
                val manager = target as VideoSurfaceManager
                val surface = manager.surface
                // Each listener's player is detached from the surface before the surface and its
                // texture are released, so no player is left holding a released surface.
                if (surface != null) {
                    for (listener in manager.listeners) {
                        listener.player.setVideoSurface(null)
                    }
                }
                manager.surfaceTexture?.release()
                surface?.release()
                // Nulling both fields makes a repeated run skip the detach loop and both releases.
                manager.surfaceTexture = null
                manager.surface = null
            }
            10 -> (target as androidx.camera.core.impl.g_2).a()
            11 -> (target as DeferredTask).complete()
            12 -> (target as ActionProcessor).stateCallback.onClosed()
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val handlers = target as LinkedHashSet<ReviewClickHandler>
                // Each handler is passed itself as the argument to onConfigured.
                handlers.forEach { handler -> handler.onConfigured(handler) }
            }
            14 -> {
                val captureConfigs = (target as androidx.camera.camera2.internal.q_2).f
                captureConfigs.forEach { it.b() }
            }
            15 -> androidx.camera.camera2.internal.q_2.r.remove(target as x_2)
            16 -> {
                val handler = target as ReviewClickHandler
                handler.onClosed(handler)
            }
            17 -> CaptureSessionImpl.finishClose(target as CaptureSessionImpl)
            18 -> (target as ResourceHandle).release()
            19 -> DeviceStateNotifier.notifyDisconnected((target as DeviceCallback).device)
            else -> (target as ViewController).update()
        }
    }
}
