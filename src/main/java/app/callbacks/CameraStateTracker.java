package app.callbacks;

import android.content.Context;
import android.hardware.camera2.CameraDevice;
import android.os.Handler;

import androidx.appcompat.app.g0_2;
import androidx.camera.core.impl.y0_2;

import app.ui.adapters.TaskDispatcher;

import cameraquirks.WaitQuirk;

import capture.SessionConfig;

import clock.ClockListener;
import clock.MediaClock;
import clock.StandaloneMediaClock;

import compat.platform.SafeParcelReader;

import executor.TaskExecutor;

import futures.FutureChain;
import futures.FutureOps;
import futures.ImmediateFuture;
import futures.ListFuture;

import java.util.ArrayList;
import java.util.List;

import playback.PlaybackParams;

import receiver.StateListener;

import session.ReviewClickHandler;

import support.SafeParcelWriter;

import time.Clock;

/**
 * Fields mean different things per constructor (Context/receiver/Handler, lock/callback/future, or
 * clock/listener). Each method casts fields for only one of these layouts.
 */
public final class CameraStateTracker implements MediaClock {
    public boolean flagged;
    public boolean active;
    public final Object primary;
    public Object delegate;
    public final Object secondary;
    public Object handler;

    public CameraStateTracker(Context context, StateListener listener) {
        this.active = false;
        this.primary = context;
        this.delegate = listener;
        this.secondary = new g0_2(this, 4);
        this.handler = new Handler();
    }

    /**
     * Opening begins only after the release futures of all given handlers complete; the transform
     * runs on the default executor.
     */
    public static FutureChain createSession(CameraDevice cameraDevice, SessionConfig sessionConfig, List list, ArrayList outConfigs, TaskDispatcher dispatcher) {
        ArrayList outputs = new ArrayList<>();
        for (ReviewClickHandler sessionHandler : (ArrayList<ReviewClickHandler>) outConfigs) {
            outputs.add(sessionHandler.releaseFuture());
        }
        FutureChain chain = FutureChain.from(new ListFuture(new ArrayList<>(outputs), false, SafeParcelWriter.defaultExecutor()));
        CaptureSessionOpener opener = new CaptureSessionOpener(dispatcher, cameraDevice, sessionConfig, list);
        TaskExecutor taskExecutor = SafeParcelWriter.defaultExecutor();
        return FutureOps.transformAsync(chain, opener, taskExecutor);
    }

    @Override
    public boolean hasSkippedSilence() {
        // While active, the standalone clock is in use, so no silence is reported as skipped.
        if (this.active) {
            return false;
        }
        MediaClock mediaClock = (MediaClock) this.delegate;
        return mediaClock.hasSkippedSilence();
    }

    public final void unregister() {
        ((Handler) this.handler).removeCallbacksAndMessages(null);
        if (this.active) {
            Context context = (Context) this.primary;
            g0_2 broadcastReceiver = (g0_2) this.secondary;
            context.unregisterReceiver(broadcastReceiver);
            this.active = false;
        }
    }

    @Override
    public final void setPlaybackParams(PlaybackParams params) {
        MediaClock mediaClock = (MediaClock) this.delegate;
        if (mediaClock != null) {
            // The delegate may adjust the requested params, so its actual params are read back and
            // given to the standalone clock to keep both in step.
            mediaClock.setPlaybackParams(params);
            params = ((MediaClock) this.delegate).getPlaybackParams();
        }
        ((StandaloneMediaClock) this.primary).setPlaybackParams(params);
    }

    @Override
    public final PlaybackParams getPlaybackParams() {
        MediaClock mediaClock = (MediaClock) this.delegate;
        // Without a delegate, the standalone clock's params are used.
        return mediaClock != null ? mediaClock.getPlaybackParams() : ((StandaloneMediaClock) this.primary).playbackParams;
    }

    @Override
    public final long getPositionUs() {
        // While active, position comes from the standalone clock; otherwise it comes from the
        // delegate.
        if (this.active) {
            return ((StandaloneMediaClock) this.primary).getPositionUs();
        }
        MediaClock mediaClock = (MediaClock) this.delegate;
        return mediaClock.getPositionUs();
    }

    public CameraStateTracker(y0_2 quirks) {
        this.primary = new Object();
        this.delegate = new TrackerCallback(this);
        // Without the wait quirk no future is built, and secondary is the already-complete
        // ImmediateFuture.EMPTY.
        this.active = quirks.e(WaitQuirk.class);
        this.secondary = this.active ? SafeParcelReader.toFuture(new TrackerResolver(this, 0)) : ImmediateFuture.EMPTY;
    }

    /**
     * Starts active on the standalone clock; the delegate stays null until it is assigned.
     */
    public CameraStateTracker(ClockListener listener, Clock clock) {
        this.secondary = listener;
        this.primary = new StandaloneMediaClock(clock);
        this.active = true;
    }
}
