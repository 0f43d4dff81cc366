package io.gallero.sdk.exceptions.files.blobManager

open class BlobRuntimeException(message: String?) : RuntimeException(message)
