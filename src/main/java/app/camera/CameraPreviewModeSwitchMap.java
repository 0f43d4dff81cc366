/*
 * Lookup table that lets a switch on CameraPreviewMode use small case numbers.
 */
package app.camera;

import io.gallero.sdk.camera.CameraPreviewMode;

// Maps preview mode ordinals to switch case indices.
public abstract class CameraPreviewModeSwitchMap {
    public static final int[] $SwitchMap$io$gallero$sdk$camera$CameraPreviewMode;

    static {
        // Sized to every mode, so any mode besides FIT_IN and FILL_IN keeps 0 and falls to a
        // switch's default branch.
        int[] previewModeMap = new int[CameraPreviewMode.values().length];
        previewModeMap[CameraPreviewMode.FIT_IN.ordinal()] = 1;
        previewModeMap[CameraPreviewMode.FILL_IN.ordinal()] = 2;
        $SwitchMap$io$gallero$sdk$camera$CameraPreviewMode = previewModeMap;
    }
}
