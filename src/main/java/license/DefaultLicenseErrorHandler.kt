package license

import config.DefaultLogger
import io.gallero.sap.SDKLicenseErrorHandler
import io.gallero.sdk.LicenseStatusReporter

/**
 * The handler GalleroSDKInitializer installs: each failure is decoded by a LicenseStatusReporter.
 */
class DefaultLicenseErrorHandler(@JvmField val logger: DefaultLogger) : SDKLicenseErrorHandler {

    override fun handle(error: Int, token: Int, message: String) {
        LicenseStatusReporter(error, token, this, message).run()
    }
}
