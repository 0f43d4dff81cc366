package app.media3

import app.di2.CarouselItemsUseCase
import app.domain.models.MediaResource
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Selection and error are derived from other LiveData sources, and they update only while
 * something observes them.
 */
class MediaViewModel(private val getMediaResources: CarouselItemsUseCase) :ViewModel() {

	private val mutableImages = MutableLiveData<List<MediaResource>>()
	val images : MutableLiveData<List<MediaResource>> = mutableImages

	private val mutableVideos = MutableLiveData<List<MediaResource>>()
	val videos : MutableLiveData<List<MediaResource>> = mutableVideos

	private val mutableSelection = MediatorLiveData<MediaResource>()
	val selection : MediatorLiveData<MediaResource> = mutableSelection

	private val mutableLoading = MutableLiveData<Boolean>()
	val loading : MutableLiveData<Boolean> = mutableLoading

	private val mutableError = MediatorLiveData<Boolean>()
	val error: MediatorLiveData<Boolean> = mutableError

	init {
		// Each new videos list selects its first item, or null when the list is empty.
		selection.addSource(videos) {
			mutableSelection.value = it.firstOrNull()
		}
		// error is true whenever images is set to null or an empty list.
		error.addSource(images) {
			mutableError.value = it.isNullOrEmpty()
		}
	}
}
