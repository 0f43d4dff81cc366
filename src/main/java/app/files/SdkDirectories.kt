/*
 * Resolves and creates the on-disk folders the sdk works in: a fixed folder under the app's
 * internal files directory, or a named child of any given path. Both methods create a missing
 * folder with mkdirs and throw FileAccessException when the base is unavailable or creation fails.
 */
package app.files

import android.content.Context
import io.gallero.sdk.exceptions.files.FileAccessException
import java.io.File
import java.util.regex.Pattern

/**
 * Provides paths to sdk-related directories
 */
object SdkDirectories {

    const val ZERO_VALUE = 0
    private val specialSymbolsPattern = Pattern.compile("[\\\\|?*<\\\">+\\[\\]/':]", Pattern.CASE_INSENSITIVE)

    /**
     * Retrieves directory for sdk
     */
    @JvmStatic
    fun getSdkDirectory(context: Context): File {
        // A NullPointerException from filesDir becomes null, so both failure routes end in the
        // same FileAccessException.
        val localDirectory = try {
            context.filesDir
        } catch (ignored: NullPointerException) {
            null
        } ?: throw FileAccessException("can't get external directory")
        val directory = File(localDirectory, "gallero-sdk")
        if (!directory.exists() && !directory.mkdirs())
            throw FileAccessException("can't get external directory")
        return directory
    }

    /**
     * Retrieves the named directory inside the given path, creating it when missing
     */
    @JvmStatic
    fun getSubDirectory(parentPath: String, directoryName: String): File {
        val parent = File(parentPath)
        val directory = File(parent, directoryName)
        if (!directory.exists() && !directory.mkdirs())
            throw FileAccessException("can't get external directory")
        return directory
    }
}
