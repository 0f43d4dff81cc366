/*
 * IOException whose message getter always returns null, so it carries no text.
 */
package io.gallero.sdk.exceptions.imageprocessing

import java.io.IOException

class BitmapAccessException : IOException() {
    override val message: String?
        get() = null
}
