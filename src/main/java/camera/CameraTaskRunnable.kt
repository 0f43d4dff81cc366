/*
 * Each run picks one branch by kind, casts target and argument to the types that branch expects,
 * and performs one short step such as completing or cancelling a preview surface request,
 * releasing surfaces, dispatching capture results to listeners, forwarding player events, or
 * publishing a deferred value. No state is kept between runs; everything read or changed lives on
 * target or argument. A kind paired with the wrong target or argument type fails with
 * ClassCastException at the first cast. Kinds 0 to 19 each have their own branch, and any other
 * kind reads a state and hands it to a listener.
 */
package camera

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Surface

import androidx.appcompat.app.o_2
import androidx.appcompat.app.s_2
import androidx.camera.core.impl.CaptureConfig
import androidx.profileinstaller.ProfileInstallerInitializer

import camerasession.CaptureController
import camerasession.CaptureProgress
import camerasession.CaptureResultDispatcher
import camerasession.CaptureResultListener
import camerasession.CompletionTask

import chains.FutureUtils

import components.DeferredProvider
import components.DeferredSet

import deferred.ProviderHandler

import futures.FutureFactory

import java.util.ArrayList
import java.util.HashSet
import java.util.Random

import kotlin.math.max

import listeners.StateListener

import media.EventPayload
import media.PreviewSurfaceRequest
import media.VideoSizeEvent

import osutil.HandlerFactory

import app.compat2.CompatHolder

import platform.PlatformInfo
import platform.StateSource

import playersession.GaloisPoly

import providers.ValueProvider

import resolvers.CaptureResolver

import support.CameraSupport

import surfaces.VideoSurfaceHolder

import videoformat.ReviewClickHandler

// Runs one of several small tasks, picked by kind, on target with argument.
class CameraTaskRunnable(
     private val target: Any,
     private val kind: Int,
     private val argument: Any,
) : Runnable {
     override fun run() {
          when (kind) {
               19 -> (target as CompletionTask).attachCompleter(argument as androidx.concurrent.futures.b_2<Surface>)
               17 -> {
                    // The list is later cast to ArrayList, so any other List implementation fails
                    // there with ClassCastException.
                    val list = argument as List<CaptureConfig>

                    val session = (target as androidx.camera.camera2.internal.i_2).h

                    // The finally block makes the session's finishPendingWork run even when w
                    // throws.
                    try {
                         target.w(list as ArrayList<CaptureConfig>)
                    } finally {
                         session.finishPendingWork()
                    }
               }
               18 -> {
                    val useCase = argument as String
                    target as androidx.camera.camera2.internal.i_2

                    target.g("Use case $useCase INACTIVE", null)

                    // An entry's c is cleared here, and the entry is dropped from the map only if
                    // its b is false too; z runs whether or not the use case was present.
                    val useCaseInfos = target.a.c

                    if (useCaseInfos.containsKey(useCase)) {
                         val useCaseInfo = useCaseInfos.get(useCase)
                         useCaseInfo!!.c = false

                         if (!useCaseInfo.b) {
                              useCaseInfos.remove(useCase)
                         }
                    }

                    target.z()
               }
               0 -> {
                    target as androidx.camera.view.d_2

                    val r = argument as PreviewSurfaceRequest
                    target.a.k.c(r)
               }
               9 -> {
                    target as ProfileInstallerInitializer

                    // API 28 and above get a handler from HandlerFactory.createAsync on the main
                    // looper; older levels use a plain main-looper Handler.
                    val handler: Handler
                    if (Build.VERSION.SDK_INT >= 28) {
                         handler = HandlerFactory.createAsync(Looper.getMainLooper())
                    } else {
                         handler = Handler(Looper.getMainLooper())
                    }
                    val context = argument as Context
                    // The delay is 5000 ms plus a random 0..999 ms, since max(1000, 1) is 1000; a
                    // draw of 250 posts the task 5250 ms later.
                    val DEFAULT_DIFFERID_DELAY_MS = max(1000, 1)
                    val rnd = Random()
                    val delay = rnd.nextInt(DEFAULT_DIFFERID_DELAY_MS)
                    handler.postDelayed(o_2(context, 1), delay + 5000L)
               }
               10 -> {
                    val command = target as Runnable
                    val executor = argument as s_2
                    // The finally block calls executor.b() even when the command throws.
                    try {
                         command.run()
                    } finally {
                         executor.b();
                    }
               }
               11 -> {
                    target as CaptureController

                    // The same argument is removed from both the callbacks and the executors
                    // collections.
                    val registry = target.callbackRegistry
                    registry.callbacks.remove(argument as androidx.camera.core.impl.g_2)
                    registry.executors.remove(argument as androidx.camera.core.impl.g_2)
               }
               12 -> {
                    target as CaptureController

                    // The outcome of the future built from a CaptureResolver for this target and
                    // its captureId is passed on to the argument completer on the main-thread
                    // executor.
                    val future = FutureFactory.fromResolver(CaptureResolver(target, target.captureId()))
                    FutureUtils.propagate(true, future, argument as androidx.concurrent.futures.b_2<Void>, CameraSupport.mainThreadExecutor())
               }
               13 -> {
                    target as androidx.camera.core.impl.g_2

                    target.b(argument as CaptureProgress)
               }
               14 -> {
                    target as androidx.camera.core.impl.g_2

                    target.c(argument as CompatHolder)
               }
               15 -> {
                    target as CaptureResultDispatcher

                    // Listeners returning true are gathered first and removed after the loop,
                    // because removing while iterating fails for the usual JDK collections;
                    // removed listeners get no later results.
                    val toBeRemoved = HashSet<CaptureResultListener>()

                    val resultListeners = target.resultListeners

                    for (listener in resultListeners) {
                         if (listener.onCaptureResult(argument as TotalCaptureResult)) {
                              toBeRemoved.add(listener)
                         }
                    }
                    if (!toBeRemoved.isEmpty()) {
                         resultListeners.removeAll(toBeRemoved)
                    }
               }
               // Both the Surface and the SurfaceTexture are released.
               16 -> {
                    (target as Surface).release()
                    (argument as SurfaceTexture).release()
               }
               1 -> {
                    target as SurfaceViewPreview

                    val size = argument as PreviewSurfaceRequest

                    val callback = target.surfaceCallback
                    // Any earlier request is cancelled before the new one and its resolution are
                    // stored, and surfaceProvided is reset to false before completion is tried.
                    callback.cancelRequest()

                    callback.surfaceRequest = size

                    val width = size.resolution.width
                    val height = size.resolution.height
                    callback.targetSize = size.resolution

                    callback.surfaceProvided = false

                    // If completion fails now, the holder gets a fixed size equal to the request's
                    // resolution, e.g. 1280×720, so a surface of that size can be created.
                    if (!callback.tryToComplete()) {
                         CameraSupport.debug("SurfaceViewImpl", "Wait for new Surface creation.");
                         callback.preview.surfaceView.getHolder().setFixedSize(width, height);
                    }
               }
               2 -> {
                    target as TexturePreview

                    val surfaceToRelease = target.surfaceRequest
                    // Stored state is cleared only when argument is the same instance as the
                    // stored request, so a newer request is left in place.
                    if (surfaceToRelease != null && surfaceToRelease === (argument as PreviewSurfaceRequest)) {
                         target.surfaceRequest = null
                         target.pendingRelease = null
                    }

                    // The release listener fires whether or not the request matched, and is then
                    // cleared so it fires at most once.
                    val listener = target.releaseListener
                    if (listener != null) {
                         listener.onSurfaceReleased()
                         target.releaseListener = null
                    }
               }
               3 -> {
                    target as GaloisPoly

                    val sdkLevel = PlatformInfo.sdkLevel
                    val player = target.componentListener.player
                    val videoSize = argument as ReviewClickHandler
                    // The size is stored on the player before listeners are sent the event with
                    // code 25.
                    player.videoSize = videoSize

                    val event = VideoSizeEvent(videoSize)

                    player.listeners.send(25, event)
               }
               4 -> {
                    target as GaloisPoly

                    val sdkLevel = PlatformInfo.sdkLevel
                    val collector = target.componentListener.player.eventCollector
                    // The same stamp goes both into the payload and to dispatch, pairing the event
                    // with its data.
                    val dataIndex = collector.nextStamp()

                    val payload = EventPayload(dataIndex, argument as Exception, 11)

                    collector.dispatch(dataIndex, 1030, payload)
               }
               5 -> {
                    target as GaloisPoly

                    val sdkLevel = PlatformInfo.sdkLevel
                    val collector = target.componentListener.player.eventCollector
                    // As in kind 4, one stamp from nextStamp keys both the payload and the
                    // dispatch call.
                    val dataIndex = collector.nextStamp()

                    val payload = EventPayload(dataIndex, argument as String, 18)

                    collector.dispatch(dataIndex, 1019, payload)
               }
               6 -> {
                    target as DeferredProvider
                    val provider = argument as ValueProvider
                    // Only one provide is allowed: delegate must still be the EMPTY sentinel,
                    // compared by identity, or IllegalStateException is thrown.
                    if (target.delegate !== DeferredProvider.EMPTY) {
                         throw IllegalStateException("provide() can be called only once.")
                    }
                    var handler: ProviderHandler? = null
                    // The handler is taken and cleared and the delegate set under target's lock;
                    // handle then runs outside the lock, and a null handler makes the !! throw.
                    synchronized (target) {
                         handler = target.handler
                         target.handler = null
                         target.delegate = provider
                    }
                    handler!!.handle(provider)
               }
               7 -> addToSet()
               8 -> {
                    target as VideoSurfaceHolder

                    // The new texture and a Surface wrapping it are installed, and every
                    // listener's player is switched over, before the old pair is released; either
                    // old value may be null.
                    val oldSurfaceTexture = target.surfaceTexture
                    val oldSurface = target.surface
                    val newSurfaceTexture = argument as SurfaceTexture
                    val newSurface = Surface(newSurfaceTexture)

                    target.surfaceTexture = newSurfaceTexture
                    target.surface = newSurface

                    for (listener in target.listeners) {
                         listener.player.setVideoSurface(newSurface)
                    }
                    oldSurfaceTexture?.release()
                    oldSurface?.release()
               }
               else -> {
                    target as StateSource

                    // The state read from target is handed directly to the listener.
                    val hash = target.currentState()
                    (argument as StateListener).onStateChanged(hash)
               }
          }
     }

     /**
      * Under target's lock, while values is null the provider itself goes into providers; once
      * values exists, the result of the provider's get() goes into values instead, so get() runs
      * while the lock is held.
      */
     private fun addToSet() {
          target as DeferredSet
          val toAdd = argument as ValueProvider

          var element: Any? = null
          synchronized (target) {
               val set: MutableSet<Any?> = if (target.values == null) {
                    element = toAdd
                    target.providers
               } else {
                    element = toAdd.get()
                    target.values
               }
               set.add(element)
          }
     }
}
