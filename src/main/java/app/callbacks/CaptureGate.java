package app.callbacks;

import android.hardware.camera2.CaptureRequest;

import cameraquirks.AutoFlashQuirk;
import cameraquirks.DeviceQuirks;

import corequirks.CoreQuirk;
import corequirks.CoreQuirks;

import java.util.ArrayList;

public final class CaptureGate {
    public boolean signaled = false;

    /**
     * Variant 5 takes its initial state from CoreQuirks, and every other variant from
     * DeviceQuirks.
     */
    public CaptureGate(int variant) {
        switch (variant) {
            case 5:
                signaled = CoreQuirks.all.f(CoreQuirk.class) != null;
                return;
            default:
                signaled = DeviceQuirks.all.f(AutoFlashQuirk.class) != null;
                return;
        }
    }

    public final synchronized void reset() {
        this.signaled = false;
    }

    public final boolean isSignaled() {
        return this.signaled;
    }

    /**
     * Only the first signal after a reset wakes waiters; repeated calls return early.
     */
    public final synchronized void signal() {
        if (this.signaled) {
            return;
        }
        this.signaled = true;
        notifyAll();
    }

    public boolean hasAutoFlashMode(ArrayList arrayList, boolean enabled) {
        // Returns false unless both signaled and enabled are set; otherwise it stops at the first
        // request whose AE mode matches.
        if (this.signaled && enabled) {
            for (CaptureRequest request : (ArrayList<CaptureRequest>) arrayList) {
                int mode = request.get(CaptureRequest.CONTROL_AE_MODE).intValue();
                // 2 and 3 are the auto-flash and always-flash AE modes
                if (mode == 2 || mode == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    public CaptureGate() {
    }
}
