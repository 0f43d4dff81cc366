package app.camera3;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.v_2;
import androidx.work.ListenableWorker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.microsoft.appcenter.analytics.Analytics;

import app.wrapper.MultiAdapter;
import api.ApiConnection;
import api.ConnectionTask;
import channel.GroupListener;
import channel.GroupState;
import channel.LogChannel;
import client.ApiClient;
import common.AccountAccessor;
import common.Checks;
import concurrent.TaskExecutor;
import continuation.Continuation;
import coroutines.ContinuationUtils;
import device.CameraDevice;
import document.PdfDocument;
import app.adapter.DispatchAdapter;
import emoji.LoadListener;
import emoji.LoaderState;
import executor.PriorityThreadFactory;
import fontdata.FontMetadata;
import fonts.FontCallback;
import app.base.dialogs.TaggedHolder;
import http.HttpCallTask;
import http.HttpErrors;
import ipc.MessengerWrapper;
import layout.InputLayoutUtils;
import lifecycle.LifecycleCallbacks;
import listeners.ChannelListener;
import logging.AppLog;
import logs.LogEntry;
import perf.StartupTracker;
import resume.ResumeHandle;
import rpc.MessengerConnection;
import rpc.TaskContinuation;
import support.FirstDrawListener;
import support.ListenerQueue;
import tasks.CancelListener;
import tasks.CompletableTask;
import tasks.ContinuationListener;
import tasks.FailureListener;
import tasks.TaskCallback;
import tasks.TaskExecutors;
import tasks.TaskResult;
import threads.ThreadUtils;
import tracking.PendingRunnable;
import work.ForegroundNotifier;
import work.NotificationInfo;
import work.WorkLogger;
import workutil.DefaultForegroundNotifier;
import workutil.ForegroundTask;
import workutil.NotificationUpdate;
import workutil.QueuedTask;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Each mode fixes what target and argument must be, because its case casts them; a mismatched
 * pairing fails with ClassCastException.
 */
public final class GenericTask implements Runnable {
    // selects which of the bundled tasks run() performs
    public final int mode;
    public final Object target;
    public final Object argument;

    /**
     * Always mode 13: run() runs the argument, then calls p() on the Analytics target. The
     * activity is not kept.
     */
    public GenericTask(Analytics target, PendingRunnable argument, Activity activity) {
        this.mode = 13;
        this.target = target;
        this.argument = argument;
    }

    public GenericTask(Object target, int mode, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The flag is ignored. Note that argument comes before target here, unlike the three-argument
     * constructor.
     */
    public GenericTask(Object argument, Object target, int mode, boolean flag) {
        this.mode = mode;
        this.argument = argument;
        this.target = target;
    }

    private final void onServiceConnected() {
        MessengerConnection connection = (MessengerConnection) this.argument;
        IBinder binder = (IBinder) this.target;
        // Under the connection's lock, so messenger and state change together. A null binder or a
        // RemoteException fails the connection. Only on success is state set to 2 and follow-up
        // work queued.
        synchronized (connection) {
            if (binder != null) {
                try {
                    connection.messenger = new MessengerWrapper(binder);
                } catch (RemoteException e) {
                    connection.fail(e.getMessage());
                    return;
                }
                connection.state = 2;
                ((ScheduledExecutorService) connection.rpcClient.executor).execute(new v_2(connection, 11));
                return;
            }
            connection.fail("Null service connection");
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                CameraView cameraView = (CameraView) this.target;
                // A picture needs a running preview with no auto focus in progress; otherwise only
                // an error is logged.
                if (cameraView.previewing) {
                    if (!cameraView.autoFocusing) {
                        cameraView.takePicture((CameraDevice) this.argument);
                        return;
                    }
                    Log.e(GenericTask.class.getSimpleName(), "Camera cannot take a picture while auto-focusing");
                    return;
                }
                Log.e(GenericTask.class.getSimpleName(), "Preview mode must have started before you can take a picture");
                return;
            }
            case 1:
                ((HttpCallTask) this.argument).onRejected((RejectedExecutionException) this.target);
                return;
            case 2: {
                PriorityThreadFactory priorityThreadFactory = (PriorityThreadFactory) this.target;
                // On daemon threads from this factory, any network access kills the process
                // through StrictMode penaltyDeath.
                if (priorityThreadFactory.daemon) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // Any Throwable from the task goes to the factory's handler instead of escaping
                // the thread.
                try {
                    ((Runnable) this.argument).run();
                    return;
                } catch (Throwable e) {
                    priorityThreadFactory.handler.handleException(e);
                    return;
                }
            }
            case 3: {
                DispatchAdapter dispatchAdapter = (DispatchAdapter) this.argument;
                // The font asset is opened twice: once as a Typeface and once as a stream for its
                // metadata. Any failure, including opening the asset, is reported to the loader's
                // listener.
                try {
                    AssetManager assets = ((Context) this.target).getAssets();
                    Typeface typeface = Typeface.createFromAsset(assets, "NotoColorEmojiCompat.ttf");
                    InputStream stream = assets.open("NotoColorEmojiCompat.ttf");
                    FontMetadata metadata;
                    try {
                        metadata = InputLayoutUtils.readMetadata(stream);
                    } catch (Throwable e) {
                        // Closes the stream on failure and attaches close errors as suppressed,
                        // keeping the original exception.
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (Throwable suppressed) {
                                e.addSuppressed(suppressed);
                            }
                        }
                        throw e;
                    }
                    stream.close();
                    dispatchAdapter.onLoaded(new PdfDocument(typeface, metadata));
                    return;
                } catch (Throwable e) {
                    LoadListener listener = (LoadListener) ((LoaderState) dispatchAdapter.state).listener;
                    listener.onFailed(e);
                    return;
                }
            }
            case 4:
                ((Application) this.argument).unregisterActivityLifecycleCallbacks((LifecycleCallbacks) this.target);
                return;
            case 5: {
                ContinuationListener listener = (ContinuationListener) this.target;
                TaskResult result;
                // A RuntimeExecutionException is unwrapped so the result task fails with its
                // cause. A cause that is not an Exception keeps the wrapper.
                try {
                    result = (TaskResult) listener.continuation.then((TaskResult) this.argument);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        listener.resultTask.setException((Exception) e.getCause());
                        return;
                    } else {
                        listener.resultTask.setException(e);
                        return;
                    }
                } catch (Exception e2) {
                    listener.resultTask.setException(e2);
                    return;
                }
                // A null continuation result fails the chain here rather than later.
                if (result == null) {
                    listener.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                // The listener follows the returned task for success, failure and cancellation,
                // all on the direct executor.
                TaskExecutor executor = TaskExecutors.directExecutor;
                result.addOnSuccessListener(executor, listener);
                CompletableTask task = (CompletableTask) result;
                TaskCallback callback = new TaskCallback(executor, (FailureListener) listener);
                ListenerQueue listeners = task.listeners;
                listeners.add(callback);
                task.flushListeners();
                listeners.add(new TaskCallback(executor, (CancelListener) listener));
                task.flushListeners();
                return;
            }
            case 6:
                // The listener is read under the delegate's lock. Nothing is delivered when it is
                // null.
                synchronized (((TaskCallback) this.target).delegate) {
                    FailureListener failureListener = (FailureListener) ((TaskCallback) this.target).failureListener;
                    if (failureListener != null) {
                        Exception exception = ((TaskResult) this.argument).getException();
                        // A failed task must carry an exception.
                        Checks.checkNotNull(exception);
                        failureListener.onFailure(exception);
                    }
                }
                return;
            case 7: {
                TaskCallback callback = (TaskCallback) this.target;
                CompletableTask task;
                // Unwraps like mode 5. A CancellationException cancels the callback instead of
                // failing it.
                try {
                    task = ((TaskContinuation) callback.delegate).then(((TaskResult) this.argument).getResult());
                } catch (RuntimeExecutionException e3) {
                    if (e3.getCause() instanceof Exception) {
                        callback.onFailure((Exception) e3.getCause());
                        return;
                    } else {
                        callback.onFailure(e3);
                        return;
                    }
                } catch (CancellationException e) {
                    callback.onCanceled();
                    return;
                } catch (Exception e4) {
                    callback.onFailure(e4);
                    return;
                }
                TaskExecutor executor = TaskExecutors.directExecutor;
                task.addOnSuccessListener(executor, callback);
                TaskCallback failureCallback = new TaskCallback(executor, (FailureListener) callback);
                ListenerQueue listeners = task.listeners;
                listeners.add(failureCallback);
                task.flushListeners();
                listeners.add(new TaskCallback(executor, (CancelListener) callback));
                task.flushListeners();
                return;
            }
            case 8:
                onServiceConnected();
                return;
            case 9: {
                ConnectionTask connectionTask = (ConnectionTask) this.target;
                ApiConnection apiConnection = (ApiConnection) connectionTask.manager.connections.get(connectionTask.apiKey);
                // Does nothing once the connection for this API key is gone.
                if (apiConnection != null) {
                    ConnectionResult connectionResult = (ConnectionResult) this.argument;
                    // Any other result is passed to the connection unchanged as the failure.
                    if (connectionResult.E()) {
                        connectionTask.serviceAvailable = true;
                        ApiClient client = connectionTask.client;
                        // Clients that need sign-in request the service only when an account
                        // accessor is present.
                        if (client.requiresSignIn()) {
                            if (connectionTask.serviceAvailable) {
                                AccountAccessor accountAccessor = connectionTask.accountAccessor;
                                if (accountAccessor != null) {
                                    client.getRemoteService(accountAccessor, connectionTask.scopes);
                                }
                            }
                        } else {
                            // A SecurityException disconnects the client and reports a
                            // ConnectionResult built with code 10.
                            try {
                                client.getRemoteService(null, client.getScopes());
                                return;
                            } catch (SecurityException e5) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e5);
                                client.disconnect("Failed to get service from broker.");
                                apiConnection.onConnectionFailed(new ConnectionResult(10), null);
                                return;
                            }
                        }
                    } else {
                        apiConnection.onConnectionFailed(connectionResult, null);
                        return;
                    }
                }
                return;
            }
            case 10: {
                FontCallback fontCallback = (FontCallback) ((MultiAdapter) this.argument).callback;
                // With no callback set, the typeface is dropped.
                if (fontCallback != null) {
                    fontCallback.onFontRetrieved((Typeface) this.target);
                    return;
                }
                return;
            }
            case 11: {
                StartupTracker tracker = StartupTracker.getInstance();
                // Must run on the main thread. First draw is marked done before the draw listener
                // is removed and stored callbacks are cleared.
                ThreadUtils.assertMainThread();
                tracker.firstDrawDone.set(true);
                ((FirstDrawListener) this.target).state.done = true;
                ((FirstDrawListener) this.target).view.getViewTreeObserver().removeOnDrawListener((ViewTreeObserver.OnDrawListener) this.argument);
                ((FirstDrawListener) this.target).state.callbacks.clear();
                return;
            }
            case 12: {
                Analytics analytics = (Analytics) this.target;
                Context context = analytics.e;
                LogChannel logChannel = analytics.a;
                TaggedHolder taggedHolder = (TaggedHolder) this.argument;
                logChannel.listeners.add((ChannelListener) taggedHolder.primary);
                return;
            }
            case 13:
                ((Runnable) this.argument).run();
                ((Analytics) this.target).p();
                return;
            case 14:
                ContinuationUtils.intercepted((Continuation) this.argument).resumeWith(kotlin.b_2.a((Throwable) this.target));
                return;
            case 15:
                ((ResumeHandle) this.target).resumeUndispatched((kotlinx.coroutines.b_2) this.argument);
                return;
            case 16:
                ((CameraView) this.target).setPreviewCallbackSync((Camera.PreviewCallback) this.argument);
                return;
            case 17:
                ((CameraView) this.target).setCameraParametersSync((Camera.Parameters) this.argument);
                return;
            case 18: {
                CameraView cameraView = (CameraView) this.target;
                Camera.Parameters cameraParameters = cameraView.getCameraParameters();
                // setCameraParametersSync is called even with null parameters; the picture size is
                // set only when they exist.
                if (cameraParameters != null) {
                    Camera.Size size = (Camera.Size) this.argument;
                    cameraParameters.setPictureSize(size.width, size.height);
                }
                cameraView.setCameraParametersSync(cameraParameters);
                return;
            }
            case 19:
                ((ResumeHandle) this.argument).resumeUndispatched((kotlinx.coroutines.android.a_2) this.target);
                return;
            case 20: {
                TaggedHolder taggedHolder = (TaggedHolder) this.target;
                LogChannel logChannel = (LogChannel) taggedHolder.primary;
                GroupState groupState = (GroupState) taggedHolder.secondary;
                String groupName = groupState.name;
                HashMap pendingBatches = groupState.pendingBatches;
                String batchId = (String) taggedHolder.tag;
                // remove() both fetches and clears the batch, so a second failure for the same id
                // does nothing.
                List list = (List) pendingBatches.remove(batchId);
                if (list != null) {
                    String message = "Sending logs groupName=" + groupName + " id=" + batchId + " failed";
                    Exception exception = (Exception) this.argument;
                    AppLog.error("AppCenter", message, exception);
                    boolean recoverable = HttpErrors.isRecoverable(exception);
                    // Recoverable errors add the batch's logs back to the pending count. Otherwise
                    // each log is reported as failed to the group listener, if one is set.
                    if (recoverable) {
                        groupState.pendingLogCount += list.size();
                    } else {
                        GroupListener groupListener = groupState.listener;
                        if (groupListener != null) {
                            for (LogEntry entry : (List<LogEntry>) list) {
                                groupListener.onFailure(entry, exception);
                            }
                        }
                    }
                    // The channel is marked idle, then suspended; suspend gets true when the error
                    // was not recoverable.
                    logChannel.busy = false;
                    logChannel.suspend(!recoverable, exception);
                    return;
                }
                return;
            }
            case 21: {
                QueuedTask queuedTask = (QueuedTask) this.argument;
                // The finally block starts the next queued task even if this one throws.
                try {
                    ((Runnable) this.target).run();
                    return;
                } finally {
                    queuedTask.runNext();
                }
            }
            default: {
                ForegroundTask foregroundTask = (ForegroundTask) this.target;
                // A null NotificationInfo is an error. Every failure, including that one,
                // completes the task's future with the throwable.
                try {
                    NotificationInfo info = (NotificationInfo) ((androidx.work.impl.utils.futures.b_2) this.argument).get();
                    if (info != null) {
                        WorkLogger.get().debug(ForegroundTask.TAG, "Updating notification for " + foregroundTask.spec.workerClassName);
                        ListenableWorker worker = foregroundTask.worker;
                        worker.e = true;
                        androidx.work.impl.utils.futures.b_2 future = foregroundTask.future;
                        ForegroundNotifier notifier = foregroundTask.notifier;
                        Context context = foregroundTask.context;
                        UUID uuid = worker.b.a;
                        DefaultForegroundNotifier defaultNotifier = (DefaultForegroundNotifier) notifier;
                        androidx.work.impl.utils.futures.b_2 update = new androidx.work.impl.utils.futures.b_2();
                        defaultNotifier.executor.execute(new NotificationUpdate(defaultNotifier, update, uuid, info, context));
                        future.l(update);
                        return;
                    }
                    throw new IllegalStateException("Worker was marked important (" + foregroundTask.spec.workerClassName + ") but did not provide ForegroundInfo");
                } catch (Throwable e) {
                    foregroundTask.future.k(e);
                }
                return;
            }
        }
    }
}
