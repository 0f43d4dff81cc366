/*
 * Two lookup tables that turn CameraPreviewMode and CameraModule ordinals into case numbers 1, 2
 * and 3 for switch statements. They are filled once in the static initializer; any enum constant
 * not assigned here reads as 0.
 */
package app.camera;

import io.gallero.sdk.camera.CameraModule;
import io.gallero.sdk.camera.CameraPreviewMode;

// Maps enum ordinals to switch case indices.
public abstract class CameraPreviewModeSwitchMaps {
    public static final int[] $SwitchMap$io$gallero$sdk$camera$CameraPreviewMode;
    public static final int[] $SwitchMap$io$gallero$sdk$camera$CameraModule;

    static {
        int[] previewModeMap = new int[CameraPreviewMode.values().length];
        previewModeMap[CameraPreviewMode.FIT_IN.ordinal()] = 1;
        previewModeMap[CameraPreviewMode.FILL_IN.ordinal()] = 2;
        $SwitchMap$io$gallero$sdk$camera$CameraPreviewMode = previewModeMap;
        // BACK, FRONT and FRONT_MIRRORED map to 1, 2 and 3 in declaration order; for example, a
        // switch on FRONT_MIRRORED looks up its ordinal and takes case 3.
        int[] cameraModuleMap = new int[CameraModule.values().length];
        cameraModuleMap[CameraModule.BACK.ordinal()] = 1;
        cameraModuleMap[CameraModule.FRONT.ordinal()] = 2;
        cameraModuleMap[CameraModule.FRONT_MIRRORED.ordinal()] = 3;
        $SwitchMap$io$gallero$sdk$camera$CameraModule = cameraModuleMap;
    }
}
