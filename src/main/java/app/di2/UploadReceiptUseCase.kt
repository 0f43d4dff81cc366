/*
 * Forwards an UploadReceiptRequest unchanged to the receipt repository's uploadReceipt and returns
 * its EmptyData; the request is not checked and failures are not caught here.
 */
package app.di2

import com.dallemex.data.repositories.ReceiptRepository
import com.dallemex.domain.models.api.requests.UploadReceiptRequest
import app.domain.models.EmptyData
import com.dallemex.domain.models.usecases.base.UseCase

class UploadReceiptUseCase(private val receiptRepository: ReceiptRepository) : UseCase<UploadReceiptRequest, EmptyData>() {
    override suspend fun run(p: UploadReceiptRequest)=
        receiptRepository.uploadReceipt(p as UploadReceiptRequest)
}
