package storage

import android.content.Context
import android.content.SharedPreferences
import io.gallero.sdk.blob.BlobType
import java.io.File

/**
 * Where the SDK's blob files live: one folder under the app's files directory, one entry per
 * [BlobType] named by its file name.
 */
class BlobStorage(private val context: Context, private val preferences: SharedPreferences) {

    private val root: File
        get() = File(context.filesDir, BLOBS_FOLDER)

    fun getFile(type: BlobType): File = File(root, type.fileName)

    /**
     * The folder of a directory blob, created when missing.
     */
    fun getFolderFile(type: BlobType): File = getFile(type).also { if (type.isDirectory) it.mkdirs() }

    private companion object {
        const val BLOBS_FOLDER = "gallero_blobs"
    }
}
