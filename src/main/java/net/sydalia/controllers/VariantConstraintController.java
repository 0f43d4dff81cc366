/*
 * One controller class covers five constraints, chosen by kind. Both methods switch on the same
 * kind, so they must stay in step: 0 is charging, 1 is battery not low, 2 is connected network, 3
 * is unmetered network, and any other value is storage not low. The tracker's value is a Boolean
 * for kinds 0, 1 and the default, and a NetworkState for kinds 2 and 3.
 */
package net.sydalia.controllers;

import android.os.Build;

import androidx.work.NetworkType;

import model.WorkRecord;
import monitors.NetworkState;
import trackers.StateTracker;

public final class VariantConstraintController extends ConstraintController {
    // Selects which constraint this controller checks.
    public final int kind;

    /**
     * Any kind outside 0 to 3 is not rejected; it falls to the storage check.
     */
    public VariantConstraintController(StateTracker tracker, int kind) {
        super(tracker);
        this.kind = kind;
    }

    @Override
    public final boolean hasConstraint(WorkRecord workRecord) {
        switch (this.kind) {
            case 0:
                return workRecord.constraints.requiresCharging;
            case 1:
                return workRecord.constraints.requiresBatteryNotLow;
            case 2:
                return workRecord.constraints.requiredNetworkType == NetworkType.CONNECTED;
            case 3:
                NetworkType networkType = workRecord.constraints.requiredNetworkType;
                // TEMPORARILY_UNMETERED counts only on API 30 and above. Below that, only
                // UNMETERED work matches.
                return networkType == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED);
            default:
                return workRecord.constraints.requiresStorageNotLow;
        }
    }

    @Override
    public final boolean isConstrained(Object obj) {
        boolean unmeteredConstrained;
        boolean connectedConstrained;
        switch (this.kind) {
            case 0:
                // For Boolean kinds, false means constrained. A value of another type throws
                // ClassCastException.
                return !((Boolean) obj).booleanValue();
            case 1:
                return !((Boolean) obj).booleanValue();
            case 2:
                NetworkState networkState = (NetworkState) obj;
                // From API 26 the network must also be validated, not just connected. For example,
                // connected but not validated gives true.
                if (Build.VERSION.SDK_INT >= 26) {
                    connectedConstrained = !networkState.isConnected || !networkState.isValidated;
                } else {
                    connectedConstrained = !networkState.isConnected;
                }
                return connectedConstrained;
            case 3:
                NetworkState unmeteredState = (NetworkState) obj;
                // Constrained when the network is disconnected or metered. This check does not
                // depend on the API level.
                unmeteredConstrained = !unmeteredState.isConnected || unmeteredState.isMetered;
                return unmeteredConstrained;
            default:
                return !((Boolean) obj).booleanValue();
        }
    }
}
