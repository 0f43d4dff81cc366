/*
 * Defines an Error subclass that carries a license failure message.
 */
package io.gallero.sdk

class SdkLicenseError(message: String) : Error(message)
