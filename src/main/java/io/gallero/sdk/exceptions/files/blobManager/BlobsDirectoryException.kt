/*
 * IOException whose message is always the fixed text about failing to create a directory.
 */
package io.gallero.sdk.exceptions.files.blobManager

import java.io.IOException

class BlobsDirectoryException : IOException() {
    override val message: String
        get() = "Can't create destination directory"
}
