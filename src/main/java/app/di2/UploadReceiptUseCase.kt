package app.di2

import com.dallemex.data.repositories.ReceiptRepository
import com.dallemex.domain.models.api.requests.UploadReceiptRequest
import com.dallemex.domain.models.usecases.base.UseCase

class UploadReceiptUseCase(private val receiptRepository: ReceiptRepository) : UseCase() {
    /**
     * p must be an UploadReceiptRequest, or the cast throws ClassCastException.
     */
    override suspend fun run(p: Any)=
        receiptRepository.uploadReceipt(p as UploadReceiptRequest)
}
