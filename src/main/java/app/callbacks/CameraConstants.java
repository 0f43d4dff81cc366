package app.callbacks;

import android.util.Size;

import cameraquirks.DeviceQuirks;
import cameraquirks.SizeQuirk;

import config.FeatureFlag;

/**
 * cameraConfig is looked up per instance, while the size and flag are shared statics.
 */
public final class CameraConstants {
    public final SizeQuirk cameraConfig = (SizeQuirk) DeviceQuirks.all.f(SizeQuirk.class);
    public static final Size PREVIEW_SIZE = new Size(320, 240);
    public static final FeatureFlag DISABLED_CONFIG = new FeatureFlag(false);
}
