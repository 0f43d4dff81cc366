/*
 * Base for constraint checks on work records. replace() collects the ids of records a subclass
 * says carry its constraint. It then registers this controller with the shared StateTracker, or
 * unregisters it if no ids match. The first controller to register makes the tracker read its
 * initial state and start tracking. updateListener() then uses the subclass's isConstrained test
 * on the current value to report either the ids whose constraints are all met or every id as not
 * met to a WorkConstraintsMonitor.
 */
package net.sydalia.controllers;

import java.util.ArrayList;
import java.util.Iterator;

import logging.Logger;
import model.WorkRecord;
import monitors.ConstraintsCallback;
import monitors.WorkConstraintsMonitor;
import trackers.StateTracker;

public abstract class ConstraintController {
    /**
     * Holds the ids found by the latest replace(); it is cleared and refilled on each call.
     */
    public final ArrayList matchingWorkIds = new ArrayList<>();
    public final StateTracker tracker;
    public ConstraintListener listener;
    /**
     * The last state taken from the tracker; it stays null until this controller first registers.
     */
    public Object currentValue;

    public ConstraintController(StateTracker tracker) {
        this.tracker = tracker;
    }

    public abstract boolean hasConstraint(WorkRecord workRecord);

    public abstract boolean isConstrained(Object obj);

    /**
     * Precondition: listener should be set, or no callback fires. Calling replace() with records
     * again after registration does not refresh currentValue, because listeners.add returns false
     * when this controller is already present.
     */
    public final void replace(Iterable<WorkRecord> iterable) {
        this.matchingWorkIds.clear();
        for (WorkRecord workRecord : iterable) {
            if (hasConstraint(workRecord)) {
                this.matchingWorkIds.add(workRecord.id);
            }
        }
        // With no matching ids, the controller stops listening to the tracker.
        if (this.matchingWorkIds.isEmpty()) {
            this.tracker.removeListener(this);
        } else {
            StateTracker stateTracker = this.tracker;
            // Runs under the tracker's lock, so the listener count and the initial state read stay
            // consistent with other controllers.
            synchronized (stateTracker.lock) {
                if (stateTracker.listeners.add(this)) {
                    int size = stateTracker.listeners.size();
                    // Only the first listener starts tracking. For example, if two controllers
                    // share the tracker, the second one just copies currentState.
                    if (size == 1) {
                        stateTracker.currentState = stateTracker.readInitialState();
                        Logger.get().debug(StateTracker.TAG, String.format("%s: initial state = %s", stateTracker.getClass().getSimpleName(), stateTracker.currentState));
                        stateTracker.startTracking();
                    }
                    this.currentValue = stateTracker.currentState;
                    updateListener(this.listener, this.currentValue);
                }
            }
        }
        // Runs on every path and pushes currentValue again. It does nothing when there are no ids
        // or no listener.
        updateListener(this.listener, this.currentValue);
    }

    /**
     * The listener is cast to WorkConstraintsMonitor, so any other ConstraintListener type throws
     * ClassCastException.
     */
    public final void updateListener(ConstraintListener constraintListener, Object obj) {
        if (this.matchingWorkIds.isEmpty() || constraintListener == null) {
            return;
        }
        // A null value counts as not met. Only a non-null value that isConstrained rejects leads
        // to the met branch.
        if (obj != null && !isConstrained(obj)) {
            ArrayList arrayList = this.matchingWorkIds;
            WorkConstraintsMonitor monitor = (WorkConstraintsMonitor) constraintListener;
            Object lock = monitor.lock;
            synchronized (lock) {
                ArrayList metWorkIds = new ArrayList();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    String workId = (String) it.next();
                    // A work id is reported only if the monitor finds all of its constraints met,
                    // not just this controller's constraint.
                    if (monitor.areAllConstraintsMet(workId)) {
                        Logger.get().debug(WorkConstraintsMonitor.TAG, "Constraints met for " + workId);
                        metWorkIds.add(workId);
                    }
                }
                ConstraintsCallback callback = monitor.callback;
                if (callback != null) {
                    // The callback may get an empty list when the ids still wait on other
                    // constraints.
                    callback.onAllConstraintsMet(metWorkIds);
                }
            }
            return;
        }
        ((WorkConstraintsMonitor) constraintListener).onConstraintNotMet(this.matchingWorkIds);
    }
}
