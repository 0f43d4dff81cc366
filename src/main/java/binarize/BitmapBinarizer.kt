package binarize

/**
 * The SDK's bitmap binarizer as ProcessorProvider passes it on; nothing in the code calls it.
 */
class BitmapBinarizer
