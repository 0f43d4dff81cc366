package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the AppsFlyer attribution SDK (an ad and attribution service that is not rebuilt
 * here): it keeps the members the app calls, logs each event locally and sends nothing.
 */
public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private boolean stopped;
    private String customerUserId;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        if (!stopped) {
            Log.d("AppsFlyer", eventName + " " + eventValues + " user=" + customerUserId);
        }
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void stop(boolean shouldStop, Context context) {
        stopped = shouldStop;
    }
}
