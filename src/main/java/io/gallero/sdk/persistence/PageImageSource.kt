/*
 * Enumerates the sources a Page can record for its image.
 */
package io.gallero.sdk.persistence

enum class PageImageSource {
    UNDEFINED, MANUAL_SNAP, AUTOSNAPPING, CAMERA_FRAME, IMPORT
}
