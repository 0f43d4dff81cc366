/*
 * Exposes loading, ready, error and result LiveData for review media. Ready, error and result are
 * backed by private mutables, while the loading mediator is exposed directly. In init, loading
 * observes result through a ForwardingObserver that wraps a BottomMenuCallback built with this
 * view model, so every change to result reaches that callback. What loading then holds depends on
 * that callback.
 */
package app.presentation

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks3.BottomMenuCallback
import app.di2.CarouselItemsUseCase
import app.forms.ForwardingObserver

class ReviewMediaViewModel(
    private val getMediaResources: CarouselItemsUseCase
) : ViewModel() {

    val mutableLoading = MediatorLiveData<Any>()
    val loading: MediatorLiveData<Any> = mutableLoading

    private val mutableReady = MutableLiveData<Any>()
    val ready: MutableLiveData<Any> = mutableReady

    private val mutableError = MutableLiveData<Any>()
    val error: MutableLiveData<Any> = mutableError

    private val mutableResult = MutableLiveData<Any>()
    val result: MutableLiveData<Any> = mutableResult

    init {
        val callback = BottomMenuCallback(this, 11)
        mutableLoading.addSource(result,
            ForwardingObserver(17, callback))
    }
}
