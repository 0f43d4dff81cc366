package assets

import android.content.res.AssetManager
import io.gallero.sdk.blob.BlobType
import java.io.File
import java.io.IOException
import model.BlobEntry
import prefs.PreferencesStore
import storage.BlobStorage

/**
 * Lists the asset files of a blob type that are not installed yet: every file under the asset
 * folder of a directory blob, or the single asset file of a file blob.
 */
class AssetBlobReader(
    private val storage: BlobStorage,
    private val preferences: PreferencesStore,
    private val assetManager: AssetManager
) {
    @Throws(IOException::class)
    fun readBlobs(type: BlobType): List<BlobEntry> {
        val entries = ArrayList<BlobEntry>()
        if (type.isDirectory) {
            val folder = storage.getFolderFile(type)
            for (name in assetManager.list(type.fileName).orEmpty()) {
                entries.add(BlobEntry(type, type.fileName + "/" + name, File(folder, name)))
            }
        } else {
            entries.add(BlobEntry(type, type.fileName, storage.getFile(type)))
        }
        return entries.filter { !(it.target.exists() && preferences.isInstalled(it.target.path)) }
    }

    fun markInstalled(entry: BlobEntry) {
        preferences.markInstalled(entry.target.path)
    }
}
