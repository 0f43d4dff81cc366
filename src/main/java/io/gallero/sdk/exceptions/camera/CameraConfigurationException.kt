package io.gallero.sdk.exceptions.camera

class CameraConfigurationException(message: String?) : RuntimeException(message)
