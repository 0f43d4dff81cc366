/*
 * Camera outcome variant built from an SDK license error.
 */
package app.camera;

import io.gallero.sdk.SdkLicenseError;

public final class LicenseErrorResult extends CameraOutcome {
    public Object value;

    public LicenseErrorResult(SdkLicenseError sdkLicenseError) {
    }
}
