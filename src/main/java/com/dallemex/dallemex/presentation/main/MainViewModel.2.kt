package com.dallemex.dallemex.presentation.main

import app.main.DealErrorCallback
import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import com.dallemex.core.views.webView.SpeedTestManger
import com.dallemex.data.providers.DefaultOffersStore
import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.DealUser
import com.dallemex.domain.models.OffersType
import com.dallemex.domain.models.SortingType
import com.dallemex.domain.models.api.responses.SpeedTestInfo
import com.dallemex.domain.models.usecases.GetSupportedFdns
import com.dallemex.domain.models.usecases.NotificationOpened
import app.core.results.LoadingState
import app.session.AppPreferences
import notifications.DefaultNotificationManager
import notifications.NotificationManager2
import kotlinx.coroutines.launch
import app.domain.models.Preferences
import app.di2.GetDealDetailsUseCase
import app.di2.GetDealUseCase
import app.di2.GetOffersUseCase
import app.di2.GetReviewsUseCase
import app.di2.GetUserUseCase
import app.di2.SaveUrlQueryParamsUseCase
import app.di2.SetIntPreferenceUseCase
import app.di2.SetOffersFlagUseCase
import params.GetRetailersParams
import app.core.results.Result2
import app.core.results.Success
import com.dallemex.domain.models.api.responses.OffersResponseWrapper
import app.domain.models.SupportedRetailer
import errors.postErrorEvent

class MainViewModel(
    @JvmField val offersStore: DefaultOffersStore,
    private val fetchOffers: SetOffersFlagUseCase,
    private val getOffers: GetOffersUseCase,
    private val saveUrl: SaveUrlQueryParamsUseCase,
    private val saveDeal: GetDealDetailsUseCase,
    private val removeSavedDeal: GetDealUseCase,
    pushOpened: NotificationOpened,
    private val getRrpFaq: GetReviewsUseCase,
    val preferences: Preferences,
    private val analyticsManager: AnalyticsManager,
    private val clearUserData: GetUserUseCase,
    private val getSupportedFdns: GetSupportedFdns,
    private val hasRetailerCredentials: SetIntPreferenceUseCase,
    var safePreferences: SafeSharedPreferences,
    val notificationManager: NotificationManager2,
    val speedTestManger: SpeedTestManger
) : ViewModel() {

	/**
	 * Track is app should be active or not
	 * (used for amazon prompt checks)
	 */
	var appActive: Boolean = false

	var offersFetching = false

	// Offers
	private val offersMutable = MutableLiveData<Any>()
	val offers = offersMutable

	private val dealsMutable = MutableLiveData<Any>()
	val deals = dealsMutable

	private val offersLoadingMutable = MutableLiveData<Boolean>()
	val offersLoading = offersLoadingMutable

	// errors
	private val errorMutable = MutableLiveData<Throwable?>()
	val error = errorMutable

	private val alertMutable = MutableLiveData<String?>()
	val alert = alertMutable

	private val deepLinkMutable = MutableLiveData<Boolean>()
	val deepLink = deepLinkMutable

	// alerts
	private val amazonMutable = MutableLiveData<Boolean>()
	val amazon = amazonMutable

	private val fdnMutable = MutableLiveData<Boolean>()
	val fdn = fdnMutable

	// The orders prompts the offers tab builds (OffersObserver kinds 3 and 2).
	val amazonPrompt = MutableLiveData<Success<Unit>>()
	val fdnPrompt = MutableLiveData<Success<Unit>>()

	val speedTestResults = MutableLiveData<Success<Boolean>?>()

	// alert
	enum class AlertToShow {
		AMAZON, APP_UPDATE, FDN
	}

	internal var alertToShow = AlertToShow.AMAZON
	private var amazonPromptPending = true
	internal var pendingDealId: String? = null

	internal var dealUser: DealUser? = null

	// Filtering / sorting types.


	private val filterMutable = MutableLiveData<Any>()
	val filter = filterMutable

	private val sortingMutable = MediatorLiveData<Any?>()
	val sorting = sortingMutable

	// currently applied filter
	var offersType = OffersType.ALL

	private val selectedIndexMutable = MutableLiveData(-1)
	val selectedIndex = selectedIndexMutable

	// notifications
	private val notificationsMutable = MutableLiveData<Any?>()
	val notifications = notificationsMutable

	// show refreshing
	private val refreshingMutable = MutableLiveData<Any?>()
	val refreshing = refreshingMutable

	private val favouritesMutable = MutableLiveData<Int?>()
	val favourites = favouritesMutable

	// show spinner
	private val spinnerMutable = MediatorLiveData<Boolean>()
	val spinnerVisible = spinnerMutable

	// offers refetch
	private val fetchTriggerMutable = MutableLiveData<Result2<Unit>?>()
	val fetchTrigger = fetchTriggerMutable

	// filters
	private val filtersMutable = MutableLiveData<List<String>?>()
	val filters = filtersMutable

	// deal
	private val selectedDealMutable = MutableLiveData<Int?>()
	val selectedDeal = selectedDealMutable

	// save data to share
	private val shareMutable = MutableLiveData<Pair<String, String?>?>()
	val share = shareMutable

	private val dealCountMutable = MutableLiveData<String?>()
	val dealCount = dealCountMutable

	var currentUrl: String? = null

	// speed test parameters.
	private var speedTestInfo: SpeedTestInfo? = null

	// checks if user is running a speed test.
	private var speedTestRunning = false

	// boolean indicate if offers are loaded
	var offersLoaded = false

	/**
	 * Cast at construction: any NotificationManager2 other than DefaultNotificationManager throws
	 * here.
	 */
	val notificationsEnabled = (notificationManager as DefaultNotificationManager).isEnabled

	/**
	 * Whether an offers fetch is in progress
	 */
	val fetchingOffers = fetchTrigger.map {
		// A null trigger maps to false.
		it is LoadingState
	}

	init {
		spinnerMutable.value = true
		// Hide the spinner once an offers fetch has been triggered
		spinnerMutable.addSource(fetchTrigger) {
			spinnerMutable.value = false
		}
	}

	fun selectAll(isSelected: Boolean) {
		when (offersStore.offersType) {
			OffersType.ALL -> {
				val filters = offersStore.offersFilter
				val allSelected = filters.allRetailersSelectedLive
				val selectedFilters = filters.pendingIds
				// Clearing first means deselecting leaves no filters. Selecting copies every
				// available filter.
				selectedFilters.clear()
				allSelected.value = if (isSelected) {
					selectedFilters.addAll(filters.retailerIds)
					true
				} else {
					false
				}
				// Applied after allSelected is updated, so both reflect the same state.
				filters.updateHasPendingDeals()
			}

			OffersType.SAVED -> {
				val filters = offersStore.savedOffersFilter
				val allSelected = filters.allRetailersSelectedLive
				val selectedFilters = filters.pendingIds
				selectedFilters.clear()
				allSelected.value = if (isSelected) {
					selectedFilters.addAll(filters.retailerIds)
					true
				} else {
					false
				}
				filters.updateHasPendingDeals()
			}
		}
	}

	fun fetchOffers(forceSync: Boolean) {
		fetchOffers.invoke(
			viewModelScope,
			forceSync,
			::onFetchDealsSuccess,
			::onFetchDealsError
		)
		// Set after the request is handed off. Observers of fetchTrigger also drive the spinner.
		fetchTriggerMutable.value = LoadingState(null)
	}

	/**
	 * Picks the list for the current tab, ALL or SAVED, from the store.
	 */
	internal fun getDeals(): MediatorLiveData<*> {
		return when (offersStore.offersType) {
			OffersType.ALL -> offersStore.offers
			OffersType.SAVED -> offersStore.savedOffers
		}
	}

	/**
	 * The retailer filter of the current tab's list, ALL or SAVED: how many retailers are selected,
	 * -1 when all are. The offers screens' bindings show it in the toolbar.
	 */
	fun getDealsOfType(): MediatorLiveData<Int> {
		return when (offersStore.offersType) {
			OffersType.ALL -> offersStore.offersFilterState
			OffersType.SAVED -> offersStore.savedOffersFilterState
		}
	}

	fun getSortingType(): SortingType {
		val sorting = when (offersStore.offersType) {
			OffersType.ALL -> offersStore.offersSorter
			OffersType.SAVED -> offersStore.savedOffersSorter
		}
		return sorting.sortingType
	}

	fun loadOffers() {
		getOffers.invoke(
			viewModelScope,
			GetRetailersParams,
			::onGetOffersSuccess,
			::onGetOffersError
		)
	}

	private fun onGetOffersSuccess(wrapper: OffersResponseWrapper) {
		// Counts favourite deals from the store's latest response that pass its current filter,
		// not from the wrapper passed in. Gives 0 before any response or deal list exists.
		favouritesMutable.value = offersStore.latestResponse?.deals
			?.count { it.isFavourite && offersStore.offersFilter.retailerFilter(it) } ?: 0
		// This receives the offer count: a wrapper with 12 offers posts 12.
		selectedIndexMutable.value = wrapper.offers.size
		sortingMutable.value = wrapper.retailers
		dealUser = wrapper.user
		// The Amazon prompt is posted once the user it offers the scrape to is known.
		showAmazonPrompt()

		// ALL results go to notificationsMutable and SAVED results to refreshingMutable.
		when (offersType) {
			OffersType.ALL -> notificationsMutable
			OffersType.SAVED -> refreshingMutable
		}.value = Success(wrapper)
	}

	private fun onGetOffersError(error: Throwable) {
		postErrorEvent(error, notificationsMutable)
	}

	private fun onFetchDealsSuccess(wrapper: OffersResponseWrapper) {
		speedTestInfo = wrapper.speedTestInfo

		val exception = wrapper.exception
		if (exception == null) {
			fetchTriggerMutable.value = Success(Unit)

			// When mobile data is present, only its message is posted, and the prompts are
			// skipped.
			val mobile = wrapper.mobile
			if (mobile != null) {
				mobile.updateMobileAppMessage?.let { dealCountMutable.value = it }
			} else {
				// The Amazon prompt's turn passes to FDN when it has no prompt to show.
				if (alertToShow == AlertToShow.AMAZON && !(wrapper.promptForAmazonOrders && amazonPromptPending)) nextAlert()
				// The FDN decision runs only while the alert sits at FDN.
				if (alertToShow == AlertToShow.FDN) {
					if (wrapper.promptForFdnOrders) {
						getSupportedFdns(viewModelScope, GetRetailersParams, ::onGetSupportedFdnsSuccess)
					} else {
						nextAlert()
					}
				}
				appActive = wrapper.promptForAmazonOrders
			}
		} else {
			postErrorEvent(exception, fetchTriggerMutable)
		}
		// Local offers are reloaded once the result is checked, so the list refreshes even when
		// the wrapper carries an exception, and the load's answer sees appActive as now set.
		loadOffers()
	}

	private fun onGetSupportedFdnsSuccess(retailers: List<SupportedRetailer>) {
		viewModelScope.launch {
			// A failing credential check is swallowed: no prompt, and the alert does not advance.
			runCatching {
				// alertToShow is checked again because it may have advanced while the retailers
				// were loading.
				if (retailers.any { hasRetailerCredentials.storeInt(it.retailerId) as Boolean } && alertToShow == AlertToShow.FDN) {
					fdnPrompt.value = Success(Unit)
				} else {
					nextAlert()
					showAmazonPrompt()
				}
			}
		}
	}

	private fun onFetchDealsError(error: Throwable) {
		postErrorEvent(error, fetchTriggerMutable)
	}

	internal fun removeFavourite(deal: Deal, isYours: Boolean) {
		val event = if (isYours) "toggle_favourite_from_deal" else "toggle_favourite_from_deals"

		analyticsManager.logEvent(event, mapOf("dealid" to deal.dealId, "is_favourite" to false))

		// The store is updated before the request so the UI reacts at once. The failure callback
		// puts the deal back as saved.
		offersStore.updateDeal(deal, false)

		removeSavedDeal.invoke(
			viewModelScope,
			deal.dealId,
			{ },
			DealErrorCallback(this, deal, 0)
		)

		// Runs straight away, without waiting for the removal to finish.
		loadOffers()
	}

	internal fun addFavourite(deal: Deal, isYours: Boolean) {
		val event = if (isYours) "toggle_favourite_from_deal" else "toggle_favourite_from_deals"
		analyticsManager.logEvent(event, mapOf("dealid" to deal.dealId, "is_favourite" to true))

		// The store is updated before the request. The failure callback marks the deal unsaved
		// again.
		offersStore.updateDeal(deal, true)

		saveDeal.invoke(
			viewModelScope,
			deal.dealId,
			{ },
			DealErrorCallback(this, deal, 1)
		)

		loadOffers()
	}

	internal fun nextAlert() {
		// AMAZON and FDN alternate. APP_UPDATE only moves to AMAZON and is never reached from
		// here.
		alertToShow = when (alertToShow) {
			AlertToShow.APP_UPDATE -> AlertToShow.AMAZON
			AlertToShow.FDN -> AlertToShow.AMAZON
			AlertToShow.AMAZON -> AlertToShow.FDN
		}
	}

	// Only prompt logged in users without push enabled, once they pass the stored prompt count
	internal fun shouldShowPushPrompt(dealCount: Int): Boolean {
		// Throws ClassCastException if the injected Preferences is not AppPreferences.
		val appPreferences = preferences as AppPreferences
		return appPreferences.isLoggedIn() &&
			!appPreferences.sharedPreferences.getBoolean("PushEnabled", false) &&
			dealCount > appPreferences.sharedPreferences.getInt("PushPrompts", 0)
	}

	fun showAmazonPrompt() {
		// The flag is cleared before posting, so the prompt fires at most once per ViewModel, and
		// only while appActive is true.
		if (appActive && amazonPromptPending) {
			amazonPromptPending = false

			// LiveData.value must be set on the main thread, which viewModelScope's dispatcher
			// provides.
			viewModelScope.launch {
				amazonPrompt.value = Success(Unit)
			}
		}
	}

	fun stopSpeedTestAndCalculateBandwidth() {
		// The end time is recorded even when the calculation is then skipped for lack of speed
		// test info.
		speedTestManger.endTime = System.currentTimeMillis()
		// get the speed test info
		val speedTestInfo = this.speedTestInfo
		if (speedTestInfo == null) {
			Log.e(
				SpeedTestManger::class.java.name,
				"stopSpeedTestAndCalculateBandwidth: app cannot calculate bandwidth cause because speed test information are missing!"
			)
			return
		}
		// The running flag and URL are reset only on this path. The early return leaves them as
		// they were.
		viewModelScope.launch {
			speedTestManger.calculateSpeed(speedTestInfo.speedTestSource, speedTestInfo.minSpeedRequired.toLong()) {
				speedTestState.postValue(app.constants.SpeedTestUiState(it, false))
			}
			speedTestRunning = false
			// reset url
			currentUrl = null
		}
	}

	// balance
	/** The balance screen's refresh indicator: on for a pull-to-refresh, off once a load ends. */
	var balanceRefreshing = false
		private set

	fun setRefreshing(refreshing: Boolean) {
		balanceRefreshing = refreshing
	}

	/** The balance screen's latest load state; any state but loading ends the refreshing. */
	fun setModelState(state: Any) {
		if (state !is LoadingState<*>) balanceRefreshing = false
	}

	// start
	/** The deep link to the balance tab (open_account_balance). */
	val fromLogin = MutableLiveData<Boolean>()

	fun clearUserDetails() {
		clearUserData(viewModelScope, null)
	}
	// reviews
	// The latest speed test result and whether a screen has shown it.
	val speedTestState = MutableLiveData<app.constants.SpeedTestUiState?>()
	// offers
	/** Set once scraping starts from the Amazon prompt: the offers shown are to be fetched again. */
	var shouldRefreshHomePage = false

	/** Reloads the stored offers, and with them the saved-offers count the menu badge shows. */
	fun onRefreshDashboardBadgeValues() {
		loadOffers()
	}

	/** Reports a "tell me more" page seen from startTime until now (epoch seconds, as deal times are). */
	fun saveUrl(dealId: String, tellMeMoreId: String, startTime: String) {
		saveUrl.invoke(viewModelScope, com.dallemex.domain.models.api.requests.SaveUrlQueryParams(dealId, tellMeMoreId, startTime, (System.currentTimeMillis() / 1000).toString()))
	}

	/** True while the offer shown is to be shared; the offer screen shares it and calls doneShare. */
	val shareDeal = MutableLiveData(false)

	fun doneShare() {
		shareDeal.value = false
	}

	/** Shares the deal's title and link through the system's share sheet, from the screen's view. */
	fun shareReady(view: android.view.View, deal: Deal) {
		analyticsManager.logEvent("share_deal", mapOf("dealid" to deal.dealId))
		val share = android.content.Intent(android.content.Intent.ACTION_SEND)
			.putExtra(android.content.Intent.EXTRA_SUBJECT, deal.titleText)
			.putExtra(android.content.Intent.EXTRA_TEXT, view.context.getString(com.dallemex.dallemex.R.string.offer_details_share_link, deal.titleText, deal.dealId))
			.setType("text/plain")
		view.context.startActivity(android.content.Intent.createChooser(share, ""))
	}

	/** The media page whose video the offer screen is to play. */
	val triggerVideo = MutableLiveData<Int?>()

	/** True while the last offers fetch failed for want of a connection; the lists' empty text says so. */
	val networkError = MediatorLiveData<Boolean>().apply {
		addSource(fetchTrigger) {
			val error = (it as? app.core.results.ErrorResult)?.error
			value = error is com.dallemex.domain.models.exceptions.ApiException && error.type == com.dallemex.domain.models.exceptions.ApiExceptionType.NETWORK
		}
	}

	/** Posted when the retailer filter screen applies its selection. */
	val filterAppliedEvent = MutableLiveData<Success<Unit>>()
	// reviews
	// The review FAQ (reviews/getRrpFaq) is the list error's readers take it for: the review form
	// shows its FAQ item once there is one, and the FAQ sheet copies it.
	init {
		@Suppress("UNCHECKED_CAST")
		getRrpFaq(viewModelScope, null, { (errorMutable as MutableLiveData<Any?>).value = it })
	}
}
