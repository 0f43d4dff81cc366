/*
 * Wraps one [target] object and implements many callback and wrapper interfaces at once; each
 * method casts [target] to the type its role needs, so a method called on an instance whose target
 * has another type throws ClassCastException. Constructors fix both fields: the kind-only
 * constructor creates a fresh target for a few kinds, others choose an implementation by SDK
 * level, and the two-argument one takes any pairing the caller gives. Connection callbacks share
 * the CompositeConnection target and change it only while holding its lock.
 */
package app.wrapper.holder

import accessibility.NodeInfo
import accessibility.NodeProviderApi19
import accessibility.NodeProviderApi26
import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentResolver
import android.hardware.camera2.CameraDevice
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.LruCache
import android.view.ContentInfo
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.y_2
import apiclient.AvailabilitySource
import apiclient.CameraDeviceBase
import apiclient.CompositeConnection
import apiclient.ConnectionListener
import availability.AvailabilityCheck
import callbacks.BindingChangeListener
import callbacks.FutureResultCallback
import cameradevice.CameraDeviceApi23
import cameradevice.CameraDeviceApi24
import cameradevice.CameraDeviceApi28
import cameradevice.CameraHandlerParams
import channel.LogSendingListener
import com.dallemex.dallemex.presentation.gallero.GalleroFragment
import com.google.android.gms.common.ConnectionResult
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import compat.InputContentBase
import connection.ConnectionFailureListener
import contentinfo.ContentInfoWrapper
import continuations.PendingContinuation
import crashreport.CrashesCallback
import databinding.AccountUpdateBinding
import databinding.AccountUpdateBindingImpl
import databinding.OfferReviewsBinding
import databinding.OfferReviewsBindingImpl
import defaults.DefaultValues
import display.DisplayTracker
import emoji.EditTextEmojiHelper
import gif.GifHeaderReader
import holders.ServiceRef
import inputcontent.InputContentApi25
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.result.ResultStorage
import logging.CameraLog
import network.ApiCall
import network.ApiCallback
import network.ApiResponse
import pool.ObjectPool
import retrofit2.HttpException
import scanner.CameraOpenListener
import screen.DisplayListener
import telemetry.TelemetryLog
import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.CompletableFuture

/** Holds a single [target]; [kind] decides which of the implemented roles the instance plays. */
open class MultiTypeHolder : LoaderFactory, UriFetcherFactory, FutureResultCallback, AvailabilityCheck,
    ConnectionListener, CrashesCallback, ApiCallback, DisplayTracker, CameraOpenListener,
    ResultStorage<GenericDocument>, LogSendingListener, ContentInfoWrapper, BindingChangeListener,
    ConnectionFailureListener {

    /**
     * Chooses the role where one interface method serves several: onChange, onResponse,
     * onFailure(call, t) and toString branch on it.
     */
    val kind: Int
    val target: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Kind 2 gets DefaultValues.DEFAULT, 8 an empty deque used by release, 9 a set with weakly
        // held members, 19 a node provider chosen by SDK level, 20 an ObjectPool, 22 the LruCache
        // used by the result methods, and any other kind a ModelLruCache.
        when (kind) {
            2 -> target = DefaultValues.DEFAULT
            8 -> target = ArrayDeque<GifHeaderReader>(0)
            9 -> target = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
            // The provider receives this holder, whose open createNodeInfo, findFocus and
            // performAction return null or false unless a subclass overrides them.
            19 -> target = if (Build.VERSION.SDK_INT >= 26) NodeProviderApi26(this) else NodeProviderApi19(this)
            20 -> target = ObjectPool(10)
            // LruCache is not subclassed here, so each entry has size 1 and the limit counts
            // entries.
            22 -> target = LruCache<String, GenericDocument>(33554432)
            else -> target = ModelLruCache(500L)
        }
    }

    override fun onProcessed() {
        ((target as ServiceRef).service as Crashes).k!!
    }

    override fun onSendingFailed(log: TelemetryLog?, exception: Exception?) {
        target as Analytics
    }

    override fun onBeforeSending(log: TelemetryLog?) {
        target as Analytics
    }

    override fun onSendingSucceeded(log: TelemetryLog?) {
        target as Analytics
    }

    override fun isAvailable(): Boolean {
        return (target as AvailabilitySource).isAvailable()
    }

    /**
     * Nothing is registered by register, so there is nothing to undo here.
     */
    override fun unregister() {
    }

    /**
     * The ContentInfo accessors here and below serve kind 17, built by the ContentInfo
     * constructor.
     */
    override fun getClip(): ClipData {
        return (target as ContentInfo).clip
    }

    /**
     * Drops every cached result from the LruCache target.
     */
    override fun clear() {
        (target as LruCache<*, *>).evictAll()
    }

    /**
     * Runs under the connection's lock so hint, result and the check stay consistent across
     * callbacks. The first hint is stored as is; later ones are merged into it, so a stored {a}
     * plus an incoming {b} holds both keys.
     */
    override fun onConnected(connectionHint: Bundle?) {
        val connection = target as CompositeConnection
        connection.lock.lock()
        try {
            val storedHint = connection.connectionHint
            if (storedHint == null) {
                connection.connectionHint = connectionHint
            } else if (connectionHint != null) {
                storedHint.putAll(connectionHint)
            }
            connection.primaryResult = ConnectionResult.e
            CompositeConnection.checkResults(connection)
        } finally {
            connection.lock.unlock()
        }
    }

    /**
     * Reports the current default display once, at registration; no later changes are sent from
     * here.
     */
    override fun register(listener: DisplayListener) {
        listener.onDefaultDisplayChanged((target as WindowManager).defaultDisplay)
    }

    override fun onSuccess(result: Any?) {
    }

    /**
     * Stores the failure as the primary result and re-checks under the same lock as onConnected.
     */
    override fun onConnectionFailed(result: ConnectionResult?) {
        val connection = target as CompositeConnection
        connection.lock.lock()
        try {
            connection.primaryResult = result
            CompositeConnection.checkResults(connection)
        } finally {
            connection.lock.unlock()
        }
    }

    override fun getAcceptedType(): Class<GenericDocument> {
        return GenericDocument::class.java
    }

    override fun getResult(resultId: String): GenericDocument? {
        return (target as LruCache<String, GenericDocument>).get(resultId)
    }

    override fun getFlags(): Int {
        return (target as ContentInfo).flags
    }

    override fun getWrapped(): ContentInfo {
        return target as ContentInfo
    }

    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    open fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    open fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    /**
     * Kind 28 copies the value taken from inputField into the view model's inputText; other kinds
     * copy reviewField into reviewText. A missing view model or live data skips the update.
     */
    override fun onChange() {
        when (kind) {
            28 -> {
                val binding: AccountUpdateBinding = target as AccountUpdateBindingImpl
                val text = android.support.v4.media.session.b_2.k(binding.inputField)
                val viewModel = binding.viewModel
                if (viewModel != null) {
                    val liveData = viewModel.inputText
                    if (liveData != null) {
                        liveData.j(text)
                    }
                }
            }
            else -> {
                val binding: OfferReviewsBinding = target as OfferReviewsBindingImpl
                val text = android.support.v4.media.session.b_2.k(binding.reviewField)
                val viewModel = binding.viewModel
                if (viewModel != null) {
                    val liveData = viewModel.reviewText
                    if (liveData != null) {
                        liveData.j(text)
                    }
                }
            }
        }
    }

    override fun buildFetcher(uri: Uri?): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 1)
    }

    /**
     * If the secondary side is not yet suspended and its stored result passes E(), only the
     * secondary client hears the cause and the method returns early with state kept. Otherwise the
     * flag resets, the shared callbacks hear the cause and both results are cleared, so the next
     * connection starts empty. The finally block unlocks on both paths.
     */
    override fun onConnectionSuspended(cause: Int) {
        val connection = target as CompositeConnection
        val lock = connection.lock
        lock.lock()
        try {
            if (!connection.secondarySuspended) {
                val secondaryResult = connection.secondaryResult
                if (secondaryResult != null && secondaryResult.E()) {
                    connection.secondarySuspended = true
                    connection.secondaryClient.onSuspended(cause)
                    return
                }
            }
            connection.secondarySuspended = false
            connection.callbacks.onConnectionSuspended(cause)
            connection.secondaryResult = null
            connection.primaryResult = null
        } finally {
            lock.unlock()
        }
    }

    override fun onCameraOpened() {
        val galleroFragment = target as GalleroFragment
        // The view model flag is set before the fragment handles the opened camera.
        galleroFragment.viewModel.cameraOpened.k(true)
        galleroFragment.handleCameraOpened()
    }

    open fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    override fun putResult(resultId: String, result: GenericDocument) {
        (target as LruCache<String, GenericDocument>).put(resultId, result)
    }

    /**
     * The loader gets this holder as its factory, so fetchers come from buildFetcher over the
     * ContentResolver target.
     */
    override fun build(factories: MultiLoaderFactory): Loader {
        return ContentUriLoader(this)
    }

    /**
     * Synchronized because ArrayDeque is not thread-safe. The reader's data and header are cleared
     * before it returns to the pool, so pooled readers hold no old buffers.
     */
    @Synchronized
    fun release(parser: GifHeaderReader) {
        parser.rawData = null
        parser.header = null
        (target as ArrayDeque<GifHeaderReader>).offer(parser)
    }

    override fun removeResult(resultId: String) {
        (target as LruCache<String, GenericDocument>).remove(resultId)
    }

    override fun toString(): String {
        return when (kind) {
            17 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * Logs the failure, then closes the session target.
     */
    override fun onFailure(t: Throwable?) {
        CameraLog.error("ProcessingCaptureSession", "open session failed ", t)
        (target as androidx.camera.camera2.internal.q_2).close()
    }

    /**
     * Kind 14 completes the future with the whole response, even when unsuccessful. Other kinds
     * resume the continuation with the body on success, or with an HttpException wrapping the
     * response otherwise; a 404 thus reaches the caller as that exception.
     */
    override fun onResponse(call: ApiCall?, response: ApiResponse) {
        when (kind) {
            14 -> {
                (target as CompletableFuture<ApiResponse>).complete(response)
            }
            else -> {
                val successful = response.rawResponse.isSuccessful
                val continuation = target as PendingContinuation<Any?>
                val result = if (successful) {
                    Result.success<Any?>(response.body)
                } else {
                    Result.failure<Any?>(HttpException(response))
                }
                continuation.resumeWith(result)
            }
        }
    }

    /**
     * Mirrors onResponse: the future fails exceptionally, or the continuation resumes with the
     * throwable.
     */
    override fun onFailure(call: ApiCall?, t: Throwable) {
        when (kind) {
            14 -> {
                (target as CompletableFuture<ApiResponse>).completeExceptionally(t)
            }
            else -> {
                val failure = Result.failure<Any?>(t)
                (target as PendingContinuation<Any?>).resumeWith(failure)
            }
        }
    }

    /**
     * SDK 28 and up requires a non-null device, throwing NullPointerException otherwise, and drops
     * the handler; 24 to 27, 23 and older levels each wrap device and handler in their own class.
     */
    constructor(device: CameraDevice?, handler: Handler?) {
        kind = 26
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 28) {
            target = CameraDeviceApi28(Objects.requireNonNull(device), null)
        } else {
            target = if (sdkInt >= 24) {
                CameraDeviceApi24(device, CameraHandlerParams(handler))
            } else if (sdkInt >= 23) {
                CameraDeviceApi23(device, CameraHandlerParams(handler))
            } else {
                CameraDeviceBase(device, CameraHandlerParams(handler))
            }
        }
    }

    constructor(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?) {
        kind = 25
        // SDK 25 and up uses InputContentApi25; older levels use InputContentBase.
        target = if (Build.VERSION.SDK_INT >= 25) {
            InputContentApi25(contentUri, description, linkUri)
        } else {
            InputContentBase(contentUri, description, linkUri, 17)
        }
    }

    constructor(info: ContentInfo) {
        kind = 17
        target = info
    }

    constructor(editText: EditText?) {
        kind = 5
        com.bumptech.glide.c_2.i("editText cannot be null", editText)
        target = EditTextEmojiHelper(editText)
    }

    constructor(fragment: y_2) {
        kind = 21
        target = fragment
    }

    /**
     * The caller must pair kind and target, for example kind 14 with a CompletableFuture, or the
     * casts in the methods fail.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }
}
