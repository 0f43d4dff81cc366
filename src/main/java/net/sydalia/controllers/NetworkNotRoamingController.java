/*
 * Handles work that requires a NOT_ROAMING network. Each NetworkState from the tracker passes only
 * when it is connected and not roaming.
 */
package net.sydalia.controllers;

import android.os.Build;

import androidx.work.NetworkType;

import logging.Logger;
import model.WorkRecord;
import monitors.NetworkState;
import trackers.StateTracker;

public final class NetworkNotRoamingController extends ConstraintController {
    public static final String TAG = Logger.createTag("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(StateTracker tracker) {
        super(tracker);
    }

    @Override
    public final boolean hasConstraint(WorkRecord workRecord) {
        return workRecord.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        NetworkState specificNetworkState = (NetworkState) obj;
        // Below API 24 the roaming flag is not checked, so any connected network passes the
        // constraint.
        if (Build.VERSION.SDK_INT < 24) {
            Logger logger = Logger.get();
            String tag = TAG;
            logger.debug(tag, "Not-roaming network constraint is not supported before API 24, only checking for connected state.", new Throwable[0]);
            return !specificNetworkState.isConnected;
        }
        // From API 24 the check needs both flags. For example, connected but roaming gives true,
        // so the work stays constrained.
        return (specificNetworkState.isConnected && specificNetworkState.isNotRoaming) ? false : true;
    }
}
