/*
 * Sends one ReceiptPart to the receipt repository's uploadReceiptPart and returns its
 * UploadReceiptPartResponse; the part is passed on unchanged and failures are not caught here.
 */
package app.di2

import app.domain.models.ReceiptPart
import com.dallemex.data.repositories.ReceiptRepository
import com.dallemex.domain.models.api.responses.UploadReceiptPartResponse
import com.dallemex.domain.models.usecases.base.UseCase

class GetReceiptUseCase(private val receiptRepository: ReceiptRepository) : UseCase<ReceiptPart, UploadReceiptPartResponse>() {
    override suspend fun run(p: ReceiptPart) =
        receiptRepository.uploadReceiptPart(p as ReceiptPart)
}
