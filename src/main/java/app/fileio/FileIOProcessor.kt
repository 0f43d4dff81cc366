package app.fileio

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * Reads the SDK's stored files.
 */
open class FileIOProcessor {
    open fun openInput(file: File): InputStream = FileInputStream(file)
}
