package app.callbacks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

/**
 * Static pass-throughs to platform methods that exist only from Android API 26 onward, so callers
 * must check the SDK level before calling.
 */
public abstract class PlatformApiCompat {

    public static void abandonAudioFocus(AudioManager receiver, AudioFocusRequest focusRequest) {
        receiver.abandonAudioFocusRequest(focusRequest);
    }

    public static NotificationChannel getFallbackChannel(NotificationManager manager) {
        // The id must match the one in createFallbackChannel. The platform returns null until that
        // channel has been created.
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFallbackChannel(String appName) {
        return new NotificationChannel("fcm_fallback_notification_channel", appName, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static JobWorkItem createJobWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }

    public static AudioFocusRequest.Builder newFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static AudioFocusRequest.Builder disableDuckPause(AudioFocusRequest.Builder builder) {
        // With false, the system lowers volume on ducking instead of leaving the app to pause.
        return builder.setWillPauseWhenDucked(false);
    }

    public static AudioFocusRequest.Builder copyFocusRequestBuilder(AudioFocusRequest focusRequest) {
        return new AudioFocusRequest.Builder(focusRequest);
    }

    // Intentionally empty.
    public static void noOp() {
    }

    public static void enqueueJobWork(JobScheduler scheduler, JobInfo jobInfo, JobWorkItem jobWorkItem) {
        scheduler.enqueue(jobInfo, jobWorkItem);
    }

    public static void setColorMode(Configuration configuration, int mode) {
        configuration.colorMode = mode;
    }

    public static void clipOutBounds(Canvas canvas, RectF bounds) {
        canvas.clipOutRect(bounds);
    }
}
