/*
 * Exposes the stored OCR blobs path as a parsed Uri, defaulting to "ocr_blobs" when the key is
 * unset.
 */
package app.ocr

import android.content.SharedPreferences
import android.net.Uri

class OcrBlobsUri(preferences: SharedPreferences) {
    val uri: Uri = Uri.parse(preferences.getString("GALLERO_SDK_OCR_BLOBS_PATH", "ocr_blobs"))
}
