/*
 * Edits a photo list in place and returns it: kind 0 removes the first equal Uri, other kinds
 * append; a null list stays null.
 */
package app.receipts

import android.net.Uri

class ReceiptUriListUpdater(
    @JvmField val uri: Uri,
    @JvmField val kind: Int,
) : (MutableList<Uri>?) -> MutableList<Uri>? {

    override operator fun invoke(list: MutableList<Uri>?): MutableList<Uri>? {
        return when (kind) {
            0 -> list?.apply { remove(uri) }
            else -> list?.apply { add(uri) }
        }
    }
}
