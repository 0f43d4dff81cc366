package images

/**
 * A captured JPEG and the rotation, in degrees, that the processor applies to it.
 */
class ProcessImageParams(
    val imageBytes: ByteArray,
    val processingOptions: Int
)
