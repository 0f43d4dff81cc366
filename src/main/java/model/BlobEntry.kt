package model

import io.gallero.sdk.blob.BlobType
import java.io.File

/**
 * One blob file bundled in the assets, and the file it is copied to.
 */
data class BlobEntry(val type: BlobType, val assetPath: String, val target: File)
