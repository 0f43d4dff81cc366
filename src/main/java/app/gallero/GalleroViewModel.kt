package app.gallero

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks3.BottomMenuCallback
import app.core.results.Result2
import app.di2.ProcessImageUseCase
import app.domain.models.Preferences
import app.scanner.ContourDetectorFrameHandler

class GalleroViewModel(
    val frameHandler: ContourDetectorFrameHandler,
    private val preferences: Preferences,
    val processImage: ProcessImageUseCase,
    val scanEnabled: Boolean
) : ViewModel() {

    /**
     * State attributes
     */
    private val flashState = MutableLiveData(false)
    /**
     * Starts as false, so observers get false on subscribing.
     */
    val flashStateView : LiveData<Boolean> = flashState

    /**
     * State attributes
     */
    private val resultUri = MutableLiveData(false)
    val resultUriView : LiveData<Boolean> = resultUri

    /**
     * Results from the scanned document
     */
    private val scanState = MutableLiveData<Result2<*>>()
    val scanStateView : LiveData<Result2<*>> = scanState

    /**
     * Data from interaction
     */
    private val navigationState = MutableLiveData<BottomMenuCallback.SheetListener>()
    val navigationStateView : LiveData<BottomMenuCallback.SheetListener> = navigationState


    /**
     * Typed Any so sources of differing types can be merged; observers must cast the values they
     * receive.
     */
    private val combinedState = MediatorLiveData<Any>()
    val combinedStateView : LiveData<Any> = combinedState

    init {
        /**
         * Listen to the navigation state through the combined state
         */
        combinedState.addSource(navigationStateView) { combinedState.value = it }
    }
}
