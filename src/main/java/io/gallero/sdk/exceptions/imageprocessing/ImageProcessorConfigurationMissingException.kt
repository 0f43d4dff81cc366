package io.gallero.sdk.exceptions.imageprocessing

class ImageProcessorConfigurationMissingException :
    IllegalStateException("Image processor settings are missing. Initialize the SDK first.")
