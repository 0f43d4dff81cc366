package imaging

import io.gallero.sdk.process.ImageProcessor

/**
 * Carries the SDK's ImageProcessor as DependencyFactory hands it out.
 */
class ImageProcessorHolder(@JvmField val imageProcessor: ImageProcessor)
