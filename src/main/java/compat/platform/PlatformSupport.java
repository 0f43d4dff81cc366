/*
 * Reports whether the Conscrypt library is recent enough and whether TLS is enabled, the latter
 * read from a shared flag in PlatformState.
 */
package compat.platform;

import org.conscrypt.Conscrypt;

public abstract class PlatformSupport {
    // True when the Conscrypt version is at least 2.1.0
    public static boolean isConscryptSupported() {
        // Compares major, then minor, then patch. For example, 1.9.0 fails, 2.0.5 fails at minor
        // 0, 2.1.0 passes, and 3.0.0 passes on its major alone.
        Conscrypt.Version version = Conscrypt.version();
        if (version.major() != 2) {
            return version.major() > 2;
        } else if (version.minor() != 1) {
            return version.minor() > 1;
        } else {
            return version.patch() >= 0;
        }
    }

    public static boolean isTlsEnabled() {
        return PlatformState.tlsEnabled;
    }
}
