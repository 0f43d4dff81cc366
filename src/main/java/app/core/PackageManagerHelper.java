/*
 * Switches one app component between enabled and disabled through the package manager and logs the
 * result; any exception from the lookup or the change is caught and logged, so callers never see a
 * failure.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import app.logging.WorkLogger;

public abstract class PackageManagerHelper {
    public static final String TAG = WorkLogger.tagWithPrefix("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class cls, boolean isEnabled) {
        String simpleName = cls.getName();

        try {
            int newState = isEnabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            // DONT_KILL_APP applies the new state without stopping the app's running process.
            context.getPackageManager().setComponentEnabledSetting(
                    new ComponentName(context, simpleName),
                    newState,
                    PackageManager.DONT_KILL_APP
            );
            WorkLogger.get().debug(TAG, simpleName + " " + (isEnabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            WorkLogger.get().debug(TAG, simpleName + " could not be " + (isEnabled ? "enabled" : "disabled"), e);
        }
    }
}
