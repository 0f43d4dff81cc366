/*
 * Drives the main offers screen by running injected use cases and publishing their results through
 * LiveData fields that the view observes. onAppActive marks the app active, loads stored offers
 * for the current offer type and advances the alert sequence. fetchOffers starts a network fetch
 * only while the app is active and the should-fetch use case agrees. A successful fetch reloads
 * offers, stores speed-test info and may raise the FDN or Amazon prompt, depending on alertToShow.
 * alertToShow steps through FDN, AMAZON and APP_UPDATE, and a finished speed test reports to the
 * FDN prompter before advancing it.
 */
package com.dallemex.dallemex.presentation.main

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.AppPreferences
import com.dallemex.core.views.webView.SpeedTestManager
import com.dallemex.data.providers.OffersStore
import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.OffersType
import com.dallemex.domain.models.api.responses.OffersResponseWrapper
import com.dallemex.domain.models.api.responses.SpeedTestInfo
import app.helpers.ObjectHelpers
import kotlinx.coroutines.launch
import params.GetRetailersParams
import app.core.results.Success
import app.domain.models.SupportedRetailer
import usecases.HasRetailerCredentialsUseCase

internal class MainViewModel(
    context: Context,
    private val main: app.main.Main,
    private val preferences: AppPreferences,
    private val safePreferences: SafePreferences,
    private val offersStore: OffersStore,
    private val fetchOffersUseCase: FetchOffersUseCase,
    private val loadOffersUseCase: LoadOffersUseCase,
    private val shouldFetchOffersUseCase: ShouldFetchOffersUseCase,
    private val favouriteOffersUseCase: FavouriteOffersUseCase,
    private val getSupportedFdnsUseCase: GetSupportedFdnsUseCase,
    private val getAmazonCredentialsUseCase: GetAmazonCredentialsUseCase,
    private val hasRetailerCredentialsUseCase: HasRetailerCredentialsUseCase,
    private val speedTestManager: SpeedTestManager,
    private val fdnPrompter: FdnPrompter,
    private val amazonPrompter: AmazonPrompter
) : ViewModel() {

    /**
     * Starts null and is moved only by nextAlert; the FDN lookup and the Amazon prompt both check
     * it before showing anything.
     */
    private var alertToShow: AlertToShow? = null

    private var user: User? = null

    /**
     * Picks the LiveData that loadOffersOnSuccess posts to: ALL goes to notificationsMutable and
     * SAVED goes to refreshingMutable.
     */
    private var offersType: OffersType = OffersType.ALL

    /**
     * Replaced on each successful fetch and reset to null once a speed test completes; while it is
     * null, stopSpeedTestAndCalculateBandwidth does nothing.
     */
    private var speedTestInfo: SpeedTestInfo? = null

    private var appActive = false

    /**
     * Holds promptForAmazonOrders from the previous successful fetch, because onFetchDealsSuccess
     * reads it before overwriting it.
     */
    private var amazonPromptPending = false

    /**
     * Keeps the application context rather than the passed one, so the view model does not hold on
     * to a shorter-lived context.
     */
    val context: Context = context.applicationContext

    val refreshingMutable = MutableLiveData<Success<OffersResponseWrapper>>()

    val favouritesMutable = MutableLiveData<Int>()

    val selectedIndexMutable = MutableLiveData<Int>()

    val sortingMutable = MutableLiveData<List<Retailer>>()

    val dealCountMutable = MutableLiveData<String>()

    val fetchTriggerMutable = MutableLiveData<Success<Unit>>()

    val notificationsMutable = MutableLiveData<Success<OffersResponseWrapper>>()

    val shareMutable = MutableLiveData<Success<Unit>>()

    val selectedDealMutable = MutableLiveData<Success<Unit>>()

    val fdnPromptMutable = MutableLiveData<Success<Unit>>()

    val amazonPromptMutable = MutableLiveData<Success<Unit>>()

    /**
     * While true, showAmazonPrompt posts nothing; stopSpeedTestOnSuccess sets it back to false.
     */
    var speedTestRunning: Boolean = false

    /**
     * Does nothing when no speed-test info came from the last fetch.
     */
    fun restartRunningSpeedTest() {
        stopSpeedTestAndCalculateBandwidth()
    }

    fun logout() {
        main.onLogout(removeFcm = true)
    }

    /**
     * Each call advances the alert by one step, so the first activation moves it from null to FDN
     * before any fetch result checks it.
     */
    fun onAppActive() {
        appActive = true

        loadOffers()
        nextAlert()
    }

    fun onAppInactive() {
        appActive = false
    }

    fun selectOfferType(offersType: OffersType) {
        this.offersType = offersType

        loadOffers()
    }

    fun trackDealFilterSelected(retailer: Retailer) {
        main.trackDealFilterSelected(retailer)
    }

    fun hasRetailerCredentials(retailer: Retailer) = hasRetailerCredentialsUseCase(retailer)

    fun selectDeal(deal: Deal) {
        main.selectDeal(deal)
    }

    /**
     * Both conditions must hold, or nothing runs; readyForCallbacks is called on the store before
     * the fetch is launched.
     */
    fun fetchOffers() {
        if (appActive && shouldFetchOffersUseCase()) {
            offersStore.readyForCallbacks(appActive = false)

            fetchOffersUseCase(viewModelScope, Unit, ::onFetchDealsSuccess, ::onFetchOffersError)
        }
    }

    private fun loadOffers() {
        loadOffersUseCase(viewModelScope, offersType, ::loadOffersOnSuccess, ::loadOffersOnError)
    }

    /**
     * Example: starting from null, three calls give FDN, AMAZON, then APP_UPDATE, and any further
     * call leaves it at APP_UPDATE.
     */
    fun nextAlert() {
        this.alertToShow =
            when (this.alertToShow) {
                null -> {
                    AlertToShow.FDN
                }
                AlertToShow.FDN -> {
                    AlertToShow.AMAZON
                }
                AlertToShow.AMAZON -> {
                    AlertToShow.APP_UPDATE
                }
                AlertToShow.APP_UPDATE -> {
                    AlertToShow.APP_UPDATE
                }
            }
    }

    // - Speed Test

    private fun stopSpeedTestAndCalculateBandwidth() {
        val speedTestInfo = this.speedTestInfo ?: return

        viewModelScope.launch {
            speedTestManager.calculateBandwidth(
                speedTestInfo.speedTestSource,
                speedTestInfo.minSpeedRequired,
                { speed -> stopSpeedTestOnSuccess(speed) }
            )
        }
    }

    /**
     * The speed must strictly exceed the minimum: with a minimum of 5.0, a speed of 5.0 fails and
     * 5.1 passes, and a null minimum always fails.
     */
    private fun stopSpeedTestOnSuccess(speed: Double) {
        this@MainViewModel.viewModelScope.launch {
            val minSpeedRequired = this@MainViewModel.speedTestInfo?.minSpeedRequired
            val minimumSpeedMet = minSpeedRequired != null && speed > minSpeedRequired

            this@MainViewModel.speedTestInfo = null
            this@MainViewModel.speedTestRunning = false

            fdnPrompter.onSpeedTestComplete(minimumSpeedMet)

            this@MainViewModel.nextAlert()
        }
    }

    private fun loadOffersOnSuccess(wrapper: OffersResponseWrapper) {
        // Counts favourites from the store's latest response filtered by its offersFilter, not
        // from the wrapper just loaded; it gives 0 when there is no response or no deals.
        fun OffersStore.countFavouriteDealsWithFilter(): Int {
            val latestOffers = this.latestResponse
            val allDeals = latestOffers?.deals

            return if (latestOffers == null || allDeals == null) 0
            else {
                allDeals.filter { it.isFavourite && this.offersFilter.matches(it) }.size
            }
        }

        this.favouritesMutable.value = this.offersStore.countFavouriteDealsWithFilter()
        // Receives the number of offers in the wrapper.
        this.selectedIndexMutable.value = wrapper.offers.size
        this.sortingMutable.value = wrapper.retailers
        this.user = wrapper.user

        when (this.offersType) {
            OffersType.ALL -> this.notificationsMutable
            OffersType.SAVED -> this.refreshingMutable
        }.value = Success(wrapper)
    }

    private fun loadOffersOnError(error: Throwable) {
        ObjectHelpers.postErrorEvent(error, this.notificationsMutable)
    }

    /**
     * Offers are reloaded before anything else, even when the wrapper carries an exception.
     */
    private fun onFetchDealsSuccess(wrapper: OffersResponseWrapper) {
        this.loadOffers()

        this.speedTestInfo = wrapper.speedTestInfo

        val exception = wrapper.exception
        if (exception == null) {
            this.fetchTriggerMutable.value = Success(Unit)

            // A non-null mobile section posts only its update message and skips both prompt paths.
            if (wrapper.mobile != null) {
                wrapper.mobile?.updateMobileAppMessage?.let { this.dealCountMutable.value = it }
            } else {
                if (this.alertToShow == AlertToShow.FDN) {
                    // Supported FDNs are looked up only when this fetch asks for FDN orders and
                    // the previous fetch asked for Amazon orders; otherwise the alert moves on to
                    // AMAZON.
                    if (wrapper.promptForFdnOrders && this.amazonPromptPending) {
                        getSupportedFdnsUseCase(
                            viewModelScope,
                            GetRetailersParams,
                            ::onGetSupportedRetailersSuccess
                        )
                    } else {
                        this.nextAlert()
                    }
                }

                this.amazonPromptPending = wrapper.promptForAmazonOrders

                // Runs after the branch above, so a nextAlert call just made can already let the
                // Amazon prompt through.
                this.showAmazonPrompt()
            }
        } else {
            ObjectHelpers.postErrorEvent(exception, this.fetchTriggerMutable)
        }
    }

    private fun onFetchOffersError(error: Throwable) {
        ObjectHelpers.postErrorEvent(error, this.fetchTriggerMutable)
    }

    private fun onGetSupportedRetailersSuccess(retailers: List<SupportedRetailer>) {
        viewModelScope.launch {
            // runCatching swallows any exception thrown while checking credentials, so nothing is
            // posted in that case.
            runCatching {
                // An empty list gives false, which advances the alert and tries the Amazon prompt
                // instead.
                val hasCredentials = retailers.any { hasRetailerCredentialsUseCase(it.id) }

                if (hasCredentials && alertToShow == AlertToShow.FDN) {
                    fdnPromptMutable.value = Success(Unit)
                } else {
                    nextAlert()
                    showAmazonPrompt()
                }
            }
        }
    }

    private fun showAmazonPrompt() {
        viewModelScope.launch {
            runCatching {
                // All four checks must pass: the stored flag, a known user id, no running speed
                // test, and the alert being AMAZON.
                if (safePreferences.getBoolean(44) && preferences.userId != null && !speedTestRunning && alertToShow == AlertToShow.AMAZON) {
                    amazonPromptMutable.value = Success(Unit)
                }
            }
        }
    }

    fun saveAmazonPrompt(show: Boolean) {
        amazonPrompter.save(show)
    }

    /**
     * Posts the credentials returned by the use case to selectedDealMutable.
     */
    fun getCredentialsForAma() {
        getAmazonCredentialsUseCase(viewModelScope, Unit, { credentials ->
            selectedDealMutable.value = Success(credentials)
        })
    }

    /**
     * Declared in the same order that nextAlert steps through.
     */
    enum class AlertToShow {

        FDN,
        AMAZON,
        APP_UPDATE
    }
}
