/*
 * Registers broadcast receivers with receiver-visibility flags and starts foreground services
 * through direct context calls.
 */
package compat.context;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import app.helpers.ObjectHelpers;

public abstract class ReceiverCompat {
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler, int flags) {
        // With bit 4 set and no permission given, the receiver is guarded by the app's own
        // DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION. The app must hold it, or registration throws.
        if ((flags & 4) != 0 && broadcastPermission == null) {
            String dynamicReceiverPermission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            if (ContextCompatHelper.checkPermissionAndAppOp(context, dynamicReceiverPermission) != 0) {
                throw new RuntimeException(ObjectHelpers.concatThreeStringsChained("Permission ", dynamicReceiverPermission, " is required by your application to receive broadcasts, please add it to your manifest"));
            }
            return context.registerReceiver(receiver, filter, dynamicReceiverPermission, scheduler);
        }
        // Only bit 1 of flags reaches the framework call. For example, flags 3 passes 1, and flags
        // 4 with a permission given passes 0.
        int exportedFlag = flags & 1;
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, exportedFlag);
    }

    public static ComponentName startForegroundService(Context context, Intent service) {
        return context.startForegroundService(service);
    }
}
