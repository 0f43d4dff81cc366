package io.gallero.sdk.exceptions.imageprocessing

import io.gallero.sdk.exceptions.files.blobManager.BlobRuntimeException

class ImageProcessorBlobRuntimeException(message: String?) : BlobRuntimeException(message)
