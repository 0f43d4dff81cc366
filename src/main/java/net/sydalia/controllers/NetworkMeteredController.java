/*
 * Handles work whose required network type is METERED. It judges each NetworkState given by the
 * tracker.
 */
package net.sydalia.controllers;

import android.os.Build;

import androidx.work.NetworkType;

import logging.Logger;
import model.WorkRecord;
import monitors.NetworkState;
import trackers.StateTracker;

public final class NetworkMeteredController extends ConstraintController {
    public static final String TAG = Logger.createTag("NetworkMeteredCtrlr");

    public NetworkMeteredController(StateTracker tracker) {
        super(tracker);
    }

    @Override
    public final boolean hasConstraint(WorkRecord workRecord) {
        return workRecord.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        NetworkState specificNetworkState = (NetworkState) obj;
        // Before API 26 the metered flag is ignored, so any connected network passes.
        if (Build.VERSION.SDK_INT < 26) {
            Logger logger = Logger.get();
            String tag = TAG;
            logger.debug(tag, "Metered network constraint is not supported before API 26, only checking for connected state.", new Throwable[0]);
            return !specificNetworkState.isConnected;
        }
        // From API 26, a connected and metered network gives false (not constrained). A connected,
        // unmetered network gives true.
        return (specificNetworkState.isConnected && specificNetworkState.isMetered) ? false : true;
    }
}
