/*
 * Exception built on BlobRuntimeException, passing null as its constructor argument.
 */
package io.gallero.sdk.exceptions.mc

import io.gallero.sdk.exceptions.files.blobManager.BlobRuntimeException

class MedicalCertificateBlobRuntimeException protected constructor() :
    BlobRuntimeException(null)
