package scannernatives;

import io.gallero.sap.SDKLicenseErrorHandler;
import io.gallero.sap.SapManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the licence natives of SapManager. There is no licence verifier here: while no
 * key was installed the status is "not set" (0xA), and an installed key cannot be verified, so it
 * is reported as corrupted (0xB). No feature is enabled and the licence is never active, so every
 * gate refuses.
 */
@Implements(SapManager.class)
public class ShadowSapManager {
    static final int STATUS_FAILURE_NOT_SET = 0xA;
    static final int STATUS_FAILURE_CORRUPTED = 0xB;

    private boolean keyInstalled;
    private SDKLicenseErrorHandler failureHandler;

    @Implementation
    protected int getStatusOfLicense() {
        return keyInstalled ? STATUS_FAILURE_CORRUPTED : STATUS_FAILURE_NOT_SET;
    }

    @Implementation
    protected long getLicenseExpiration() {
        return 0L;
    }

    @Implementation
    protected String getLicenseErrorMessage() {
        return keyInstalled
                ? "The license key cannot be verified."
                : "No license key has been set.";
    }

    @Implementation
    protected void install(Object context, byte[] license) {
        keyInstalled = license != null && license.length > 1;
    }

    @Implementation
    protected boolean enabled(int feature) {
        return false;
    }

    @Implementation
    protected void setLicenseFailureHandler(SDKLicenseErrorHandler handler) {
        failureHandler = handler;
    }

    @Implementation
    protected boolean active() {
        return false;
    }
}
