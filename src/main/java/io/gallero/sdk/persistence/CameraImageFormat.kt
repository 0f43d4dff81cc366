/*
 * Image formats, each paired with its file extension including the leading dot.
 */
package io.gallero.sdk.persistence

enum class CameraImageFormat(val extension: String) {
    JPG(".jpg"),
    PNG(".png")
}
