package com.dallemex.dallemex.presentation.claim.receiptupload

import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallemex.core.utils.images.IntentImageProvider
import app.domain.models.EmptyData
import com.dallemex.domain.models.api.requests.UploadReceiptPartRequest
import com.dallemex.domain.models.api.requests.UploadReceiptRequest
import com.dallemex.domain.models.api.responses.UploadReceiptPartResponse
import com.dallemex.domain.models.exceptions.ApiException
import errors.postErrorEvent
import io.gallero.sdk.SdkComponentHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import app.domain.models.Preferences
import app.domain.models.ReceiptPart
import params.UseCaseParams
import results.Loading
import app.core.results.LoadingState
import app.core.results.Result2
import app.core.results.Success
import app.di2.ClearCacheUseCase
import app.di2.GetClaimUseCase
import app.di2.GetReceiptUseCase
import app.di2.UploadReceiptUseCase
import app.receipts.ReceiptUploadViewModelCallback
import java.net.URI

class ReceiptUploadViewModel(
    private val clearPhotoCache: ClearCacheUseCase,
    private val uploadReceiptPart: GetReceiptUseCase,
    private val uploadReceipt: UploadReceiptUseCase,
    intentImageProvider: IntentImageProvider,
    val getCapturedImageUseCase: GetClaimUseCase,
    val preferences: Preferences,
    private val galleroSDK: SdkComponentHolder
) : ViewModel() {

    /**
     * Emit current file upload progress
     */
    val progress = MutableLiveData<Int>().apply {
        value = 0
    }

    /**
     * List of [Uri]s of photos prepared for upload
     */
    val photoUriStore = MutableLiveData<MutableList<Uri>>(arrayListOf())

    /**
     * Whether another photo may be added
     */
    val canAddPhotos = MediatorLiveData<Boolean>()


    /**
     * Mirrors photoUriStore through the source added in init.
     */
    val mergedPhotoUris = MediatorLiveData<List<Uri>>()

    /**
     * Emit [LoadingState] of receipt upload request for current [photoUriStore]
     */
    val uploadState = MutableLiveData<Result2<EmptyData>>()


    /**
     * Server mobile upload group id of all files in one receipt
     */
    var receiptGroupId = 0

    /**
     * Index of currently uploading photo
     */
    var partIndex = 0

    /**
     * Count of completed upload parts, used for the overall progress
     */
    var completedParts = 0

    /**
     * Receipt upload details
     */
    lateinit var request: UploadReceiptRequest

    /**
     * [Job] of the currently running upload request
     */
    private var uploadJob: Job? = null

    /**
     * Message of an upload error with code 407
     */
    val errorMessage = MutableLiveData<String?>(null)

    /**
     * What the upload screen shows: the photos chosen so far and whether more may be added, then
     * the claim handed over for upload, or an error message.
     */
    sealed class State {
        class Idle(val enableAddButton: Boolean, val imagesSelected: Int) : State()
        class ImageSelected(val imagesUris: List<Uri>, val imagesSelected: Int) : State()
        class MaxImagesUploaded(val imagesUris: List<Uri>, val imagesSelected: Int) : State()
        class Success(val claim: UploadReceiptRequest) : State()
        class FatalError(val errorMessage: String?) : State()
    }

    /**
     * Follows photoUriStore and canAddPhotos; upload() and an error message end it.
     */
    val stateLive = MediatorLiveData<State>()

    init {
        mergedPhotoUris.addSource(photoUriStore) {
            mergedPhotoUris.value = it
        }
        canAddPhotos.addSource(photoUriStore, Observer(ReceiptUploadViewModelCallback(this, 1)))
        stateLive.addSource(canAddPhotos) { canAdd ->
            val uris = photoUriStore.value.orEmpty().toList()
            stateLive.value = when {
                uris.isEmpty() -> State.Idle(canAdd, 0)
                canAdd -> State.ImageSelected(uris, uris.size)
                else -> State.MaxImagesUploaded(uris, uris.size)
            }
        }
        stateLive.addSource(errorMessage) { message ->
            if (message != null) stateLive.value = State.FatalError(message)
        }
    }

    /**
     * Starts uploading the photos from the first part and hands the claim to the progress screen.
     */
    fun upload() {
        // An upload under way goes on, and a second tap starts no second chain.
        if (uploadJob?.isActive == true) return
        progress.value = 0
        receiptGroupId = 0
        partIndex = 0
        completedParts = 0
        uploadNextPart()
        stateLive.value = State.Success(request)
    }

    override fun onCleared() {
        // GlobalScope is used because viewModelScope is already cancelled once the ViewModel is
        // cleared.
        clearPhotoCache(GlobalScope, UseCaseParams)
    }

    /**
     * Uploads the photo at [partIndex] as the next receipt part.
     * Emits a loading state before the request starts.
     *
     * @see [UploadReceiptPartRequest]
     * @see [uploadReceiptPartSuccess]
     */
    fun uploadNextPart() {
        // If photoUriStore holds null, nothing is emitted and uploadJob becomes null.
        uploadJob =
            photoUriStore.value?.let { uris ->
                uploadState.value = Loading(null)
                // partIndex must be a valid index, so the list must not be empty.
                uris[partIndex].let {
                    // Part numbers sent to the server start at 1, while partIndex starts at 0.
                    val index = partIndex + 1

                    // The first part sends group id 0; later parts send the id returned by the
                    // previous part.
                    UploadReceiptPartRequest(index, receiptGroupId, URI(it.toString())).let {
                        uploadReceiptPart(
                            viewModelScope,
                            ReceiptPart(
                                it,
                                ::onProgressUpdate
                            ),
                            ::onUploadReceiptPartSuccess,
                            ::onUploadReceiptPartError
                        )
                    }
                }
            }
    }

    /**
     * Uploads the next part, or submits the receipt once all parts were uploaded.
     */
    private fun uploadReceiptPartSuccess(result: UploadReceiptPartResponse) {
        // partIndex is advanced before the check, so reaching the list size means every part is
        // uploaded.
        partIndex += 1
        receiptGroupId = result.mobileUploadGroupId
        if (partIndex < (photoUriStore.value?.size ?: 0)) {
            // This is only counted when another part follows, so completedParts equals the number
            // of finished parts while the next one uploads.
            completedParts += 1
            uploadNextPart()
        } else {
            uploadJob =
                uploadReceipt(
                    viewModelScope,
                    request.copy(uploadGroupId = receiptGroupId),
                    ::onUploadReceiptSuccess,
                    ::onUploadReceiptError
                )
        }
    }

    /**
     * @see [uploadReceiptPartSuccess]
     */
    private fun onUploadReceiptPartSuccess(response: UploadReceiptPartResponse) {
        uploadReceiptPartSuccess(response)
    }

    /**
     * @see [postErrorEvent]
     * @see [uploadReceiptPart]
     */
    private fun onUploadReceiptPartError(throwable: Throwable) {
        postErrorEvent(throwable, uploadState)
    }

    /**
     * @param emptyData server [EmptyData] response
     *
     * @see [uploadReceipt]
     */
    private fun onUploadReceiptSuccess(emptyData: EmptyData) {
        uploadState.value = Success(emptyData)
    }

    /**
     * This callback is called by the [UploadReceiptUseCase] use case
     *
     * @param it Caught [Throwable]
     * @see [UploadReceiptUseCase]
     * @see [onUploadReceiptSuccess]
     */
    private fun onUploadReceiptError(it: Throwable) {
        if (it is ApiException) {
            // A 407 only sets errorMessage and leaves uploadState unchanged.
            if (it.code == 407) {
                errorMessage.value = it.throwable?.message
            } else {
                postErrorEvent(it, uploadState)
            }
        } else {
            postErrorEvent(it, uploadState)
        }
    }

    /**
     * This callback is called with the upload progress of the current part
     *
     * @param progress Current file upload progress (0-100%)
     * @see [GetReceiptUseCase]
     */
    private fun onProgressUpdate(progress: Int) {
        photoUriStore.value?.let {
            // it.size is the total photo count, not the count still left.
            val remainingSize = it.size
            val completed = completedParts * 100 / remainingSize
            // Integer math. With 3 photos, 1 part done and the current part at 50: 100/3 = 33,
            // plus 50/3 = 16, gives 49. postValue can be called from any thread.
            this.progress.postValue(completed + progress / remainingSize)
        }
    }
}
