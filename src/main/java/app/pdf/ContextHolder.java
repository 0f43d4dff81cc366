/*
 * Wraps an Android Context to report whether the device is plugged in.
 */
package app.pdf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    /**
     * Whether the device is plugged in, from the last battery broadcast.
     */
    public boolean isOnCharger() {
        // Registering a null receiver for the sticky battery broadcast only returns its last
        // Intent, without subscribing to later ones.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // A null Intent, or a plugged value of 0 (running on battery), gives false.
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }
}
