package io.gallero.sap

/**
 * Told of each failed licence check: the Status code, the SdkFeature code and the native message.
 */
fun interface SDKLicenseErrorHandler {
    fun handle(error: Int, token: Int, message: String)
}
