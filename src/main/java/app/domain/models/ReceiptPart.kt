package app.domain.models

import com.dallemex.domain.models.api.requests.UploadReceiptPartRequest

/**
 * One receipt photo to upload, with the callback that receives the upload progress in percent.
 */
class ReceiptPart(
    val request: UploadReceiptPartRequest,
    val onProgress: (Int) -> Unit
) {
    val filePath: String
        get() = request.imageUri.path
}
