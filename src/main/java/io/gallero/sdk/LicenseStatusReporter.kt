/*
 * Runs as a Runnable that maps a numeric status code and feature code to Status and SdkFeature
 * values and builds text messages from them. An unknown feature code makes run throw
 * IllegalStateException.
 */
package io.gallero.sdk

import io.gallero.sap.SdkFeature
import io.gallero.sap.Status

import license.DefaultLicenseErrorHandler

class LicenseStatusReporter(
    @JvmField val statusCode: Int,
    @JvmField val featureCode: Int,
    @JvmField val licenseErrorHandler: DefaultLicenseErrorHandler,
    @JvmField val errorMessage: String
) : Runnable {

    override fun run() {
        val status = Status.create(statusCode)
        val feature = SdkFeature.code2Type[featureCode]
            ?: throw IllegalStateException("No SdkFeature for code: $featureCode")
        val statusMessage = "license status:" + status.name + " message:" + errorMessage
        // A feature message is built only when the code maps to a real feature rather than
        // NoSdkFeature.
        if (feature != SdkFeature.NoSdkFeature) {
            val featureMessage = "feature not available:" + feature.name
        }
    }
}
