/*
 * Camera outcome wrapping the detection result of a license check.
 */
package app.camera;

import detection.DetectionResult2;

public final class LicenseResult extends CameraOutcome {
    public final DetectionResult2 value;

    public LicenseResult(DetectionResult2 licenseDateCheckResult) {
        this.value = licenseDateCheckResult;
    }
}
