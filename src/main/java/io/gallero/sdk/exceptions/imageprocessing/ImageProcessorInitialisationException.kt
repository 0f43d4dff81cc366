package io.gallero.sdk.exceptions.imageprocessing

class ImageProcessorInitialisationException(message: String?) : RuntimeException(message)
