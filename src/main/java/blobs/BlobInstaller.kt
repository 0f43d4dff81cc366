package blobs

import storage.BlobStorage

/**
 * Gives access to the installed blob files.
 */
class BlobInstaller(val blobs: BlobStorage)
