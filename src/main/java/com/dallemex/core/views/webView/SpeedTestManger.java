package com.dallemex.core.views.webView;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;

import app.main.MainCallback;

import app.coroutines.DispatcherHolder;

import lang.Unit;

import coroutine.Continuation;

/**
 * Passes the time between startTime and endTime on to the speed calculation.
 */
public final class SpeedTestManger {
    public long startTime;
    public long endTime;

    /**
     * The elapsed time has no sign check. For example, start 1000 and end 1450 pass 450, and unset
     * fields pass 0.
     */
    public final Object calculateSpeed(String downloadSpeedMbps, long signalQuality, MainCallback mainCallback, Continuation continuation) {
            Object rtn = BuildersKt.withContext(DispatcherHolder.dispatcher,
                    new SpeedTestManger$calculateSpeed$2(downloadSpeedMbps,
                            endTime - startTime,
                            signalQuality,
                            mainCallback,
                            null),
                    continuation);
            // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends. Otherwise the
            // work finished inline.
            if (rtn == CoroutineSingletons.COROUTINE_SUSPENDED) return rtn;
            return Unit.INSTANCE;
    }
}
