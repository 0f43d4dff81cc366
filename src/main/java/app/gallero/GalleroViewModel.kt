package app.gallero

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.results.ErrorResult
import app.core.results.LoadingState
import app.core.results.Result2
import app.core.results.Success
import app.di2.ProcessImageUseCase
import app.domain.models.Preferences
import app.scanner.ContourDetectorFrameHandler
import images.ProcessImageParams
import java.net.URI

class GalleroViewModel(
    val frameHandler: ContourDetectorFrameHandler,
    val preferences: Preferences,
    private val processImageUseCase: ProcessImageUseCase,
    val scanEnabled: Boolean
) : ViewModel() {

    /**
     * State attributes
     */
    private val flashState = MutableLiveData(false)
    /**
     * Starts as false, so observers get false on subscribing.
     */
    @JvmField
    val flashStateView : LiveData<Boolean> = flashState

    /**
     * State attributes: false until a processed image's URI arrives as a Success.
     */
    val resultUri = MutableLiveData<Any>(false)
    @JvmField
    val resultUriView : LiveData<Any> = resultUri

    /**
     * Results from the scanned document
     */
    val scanState = MutableLiveData<String>()
    @JvmField
    val scanStateView : LiveData<String> = scanState

    /**
     * Data from interaction
     */
    val navigationState = MutableLiveData<Result2<*>>()
    val navigationStateView : LiveData<Result2<*>> = navigationState


    /**
     * Typed Any so sources of differing types can be merged; observers must cast the values they
     * receive.
     */
    val combinedState = MediatorLiveData<Any>()
    @JvmField
    val combinedStateView : LiveData<Any> = combinedState

    init {
        /**
         * Listen to the navigation state through the combined state: true while it is loading
         */
        combinedState.addSource(navigationStateView) { combinedState.value = it is LoadingState<*> }
    }

    /**
     * Crops and rotates the captured image off the main thread; onSuccess gets the URI of the
     * processed JPEG, onError what went wrong.
     */
    fun processImage(data: ProcessImageParams, onSuccess: (URI) -> Unit, onError: (Throwable) -> Unit) {
        processImageUseCase(viewModelScope, data, onSuccess, onError)
    }

    fun onProcessImageSuccess(uri: URI) = navigateTo(uri)

    fun onProcessImageError(throwable: Throwable) = processFailure(throwable)

    fun navigateTo(uri: URI) {
        resultUri.value = Success(uri)
    }

    fun processFailure(throwable: Throwable) {
        navigationState.value = ErrorResult(throwable)
    }
}
