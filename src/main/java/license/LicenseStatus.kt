package license

import io.gallero.sap.Status
import java.util.Date

/**
 * The licence state SapManager reads from native code. status is null for a code Status does not
 * know; expiresAt is null when the licence has no expiry date.
 */
class LicenseStatus(
    @JvmField val status: Status?,
    @JvmField val expiresAt: Date?,
    @JvmField val message: String?
)
