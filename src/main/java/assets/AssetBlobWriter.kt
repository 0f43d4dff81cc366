package assets

import android.content.res.AssetManager
import java.io.IOException
import model.BlobEntry
import storage.BlobStorage

/**
 * Copies a blob from the assets to its file in the blob storage.
 */
class AssetBlobWriter(
    @JvmField val blobs: BlobStorage,
    private val assetManager: AssetManager,
    @JvmField val reader: AssetBlobReader
) {
    @Throws(IOException::class)
    fun write(blob: BlobEntry) {
        blob.target.parentFile?.mkdirs()
        assetManager.open(blob.assetPath).use { input ->
            blob.target.outputStream().use { output -> input.copyTo(output) }
        }
        reader.markInstalled(blob)
    }
}
