/*
 * Java front end to a native license check. getLicenseStatus gathers the native status code,
 * expiry and message into a LicenseStatus. isFeatureActive gates a feature on that status and on a
 * native per-feature flag. checkLicenseStatus reports failures to the registered
 * SDKLicenseErrorHandler, while checkLicenseStatusSilently does not. install passes the license to
 * native code and, like setLicenceErrorHandler, registers the handler natively.
 */
package io.gallero.sap;

import android.content.Context;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Date;

import license.LicenseStatus;
import license.LicenseStatusLookup;

public class SapManager {
    /**
     * The default handler does nothing, so failures are dropped silently until a handler is set.
     */
    private SDKLicenseErrorHandler handler = (status, feature, message) -> { };

    private native int getStatusOfLicense();

    private native long getLicenseExpiration();

    private native String getLicenseErrorMessage();

    private native void install(Object context, byte[] license);

    private native boolean enabled(int feature);

    private boolean isFeatureActive(SdkFeature feature, LicenseStatus licenseStatus) {
        // Only okay and trial statuses pass. Because of short-circuiting, enabled() is asked only
        // when the status passes and the feature is not NoSdkFeature.
        return (licenseStatus.status == Status.StatusOkay || licenseStatus.status == Status.StatusTrial) && (feature == SdkFeature.NoSdkFeature || enabled(feature.getCode()));
    }

    public Boolean checkLicenseStatus(SdkFeature feature) {
        LicenseStatus licenseStatus = getLicenseStatus();
        boolean isActive = isFeatureActive(feature, licenseStatus);
        if (!isActive) {
            handleLicenceStatusError(licenseStatus.status, feature, licenseStatus.message);
        }

        return isActive;
    }

    public LicenseStatus getLicenseStatus() {
        int nativeValue = getStatusOfLicense();
        long nativeExpiresAt = getLicenseExpiration();
        String message = getLicenseErrorMessage();
        Status status = LicenseStatusLookup.lookup(nativeValue);
        Date expiresAt = null;
        // The native expiry is in seconds, hence the *1000. It is left null when it is zero or
        // when the status is corrupted, app-ID mismatch or not set.
        if (nativeExpiresAt != 0 && status != Status.StatusFailureCorrupted && status != Status.StatusFailureAppIDMismatch && status != Status.StatusFailureNotSet) {
            expiresAt = new Date(nativeExpiresAt * 1000);
        }

        return new LicenseStatus(status, expiresAt, message);
    }

    private native void setLicenseFailureHandler(SDKLicenseErrorHandler handler);

    private native boolean active();

    public boolean checkLicenseStatusSilently(SdkFeature feature) {
        return this.isFeatureActive(feature, this.getLicenseStatus());
    }

    public boolean isLicenseActive() {
        return active();
    }

    public void setLicenceErrorHandler(SDKLicenseErrorHandler handler) {
        this.handler = handler;
        setLicenseFailureHandler(handler);
    }

    public void install(Context context, String license) {
        // A null or empty license skips the native install, but the handler is still registered
        // below.
        if (!TextUtils.isEmpty(license)) {
            byte[] sapBytes = license.getBytes(Charset.forName("ASCII"));
            // Append a terminating zero byte for the native side
            sapBytes = Arrays.copyOf(sapBytes, sapBytes.length + 1);
            this.install(context, sapBytes);
        }

        setLicenseFailureHandler(handler);
    }

    private void handleLicenceStatusError(Status status, SdkFeature feature, String message) {
        handler.handle(status.getCode(), feature.getCode(), message);
    }

}
