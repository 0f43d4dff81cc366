package app.media3

import app.di2.CarouselItemsUseCase
import app.domain.models.MediaResource
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallemex.domain.models.Deal

/**
 * Selection and error are derived from other LiveData sources, and they update only while
 * something observes them.
 */
class MediaViewModel(private val getMediaResources: CarouselItemsUseCase) :ViewModel() {

	private val mutableImages = MutableLiveData<List<MediaResource>>()
	val mediaResources : MutableLiveData<List<MediaResource>> = mutableImages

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
		error.addSource(mediaResources) {
			mutableError.value = it.isNullOrEmpty()
		}
	}

	// The deal shown; BottomMenuCallback (kind 6) reads deal and posts the saved or unsaved copy
	// into mutableDeal.
	val mutableDeal = MutableLiveData<Deal>()
	val deal: MutableLiveData<Deal> = mutableDeal

	// Each click on save posts the deal shown, for the host to save or unsave it.
	private val mutableSaveOffer = MutableLiveData<Deal>()
	val saveOfferEvent: MutableLiveData<Deal> = mutableSaveOffer

	/**
	 * Loads the deal's images and carousel items: the whole list goes to mediaResources, its videos
	 * to videos. A failure leaves an empty list, which sets error.
	 */
	fun getMediaResources(deal: Deal) {
		mutableDeal.value = deal
		mutableLoading.value = true
		this.getMediaResources.invoke(viewModelScope, deal, { media ->
			mutableImages.value = media
			mutableVideos.value = media.filter { it.isVideo }
			mutableLoading.value = false
		}, {
			mutableImages.value = emptyList()
			mutableVideos.value = emptyList()
			mutableLoading.value = false
		})
	}

	// The page shown in the media pager becomes the selection; a position past the list is ignored.
	fun onMediaPageSelected(position: Int) {
		mediaResources.value?.getOrNull(position)?.let { mutableSelection.value = it }
	}

	fun saveOffer() {
		mutableSaveOffer.value = mutableDeal.value
	}
}
