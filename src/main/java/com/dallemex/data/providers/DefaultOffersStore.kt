package com.dallemex.data.providers

import androidx.lifecycle.MediatorLiveData
import com.dallemex.data.repositories.DealsRepository
import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.DealUser
import com.dallemex.domain.models.OffersType
import com.dallemex.domain.models.api.responses.DealsResponse
import com.dallemex.domain.models.api.responses.OffersResponseWrapper
import com.dallemex.domain.models.api.responses.SpeedTestInfo
import cb.Dispatcher
import java.util.Date
import kotlinx.coroutines.withContext
import app.deals.DealsStateHolder
import app.deals.DealsViewModel
import app.deals.SortingController
import app.session.AppPreferences

class DefaultOffersStore(
    val offersSorter: SortingController,
    val savedOffersSorter: SortingController,
    private val repository: DealsRepository,
    @JvmField val offersFilter: DealsViewModel,
    @JvmField val savedOffersFilter: DealsStateHolder,
    private val dispatcher: Dispatcher,
    private val sharedPreferences: AppPreferences,

    ) {
    var latestResponse: DealsResponse? = null
    @JvmField var offersType = OffersType.ALL

    val offers = MediatorLiveData<Boolean>()
    val savedOffers = MediatorLiveData<Boolean>()
    val offersFilterState = MediatorLiveData<Int>()
    val savedOffersFilterState = MediatorLiveData<Int>()
    val offersVisibility = MediatorLiveData<Boolean>()
    val savedOffersVisibility = MediatorLiveData<Boolean>()

    /**
     * These mirrors forward only non-null values, so a null from a source leaves the last value in
     * place.
     */
    init {
        offers.addSource(offersFilter.allRetailersSelectedLive) {
            if (it != null) {
                offers.value = it
            }
        }

        savedOffers.addSource(savedOffersFilter.allRetailersSelectedLive) {
            if (it != null) {
                savedOffers.value = it
            }
        }

        offersFilterState.addSource(offersFilter.selectedIndexLive) {
            if (it != null) {
                offersFilterState.value = it
            }
        }

        savedOffersFilterState.addSource(savedOffersFilter.selectedIndexLive) {
            if (it != null) {
                savedOffersFilterState.value = it
            }
        }

        offersVisibility.addSource(offersFilter.hasPendingDealsLive) {
            if (it != null) {
                offersVisibility.value = it
            }
        }

        savedOffersVisibility.addSource(savedOffersFilter.hasPendingDealsLive) {
            if (it != null) {
                savedOffersVisibility.value = it
            }
        }
    }

    suspend fun fetchOffers(refresh: Boolean): OffersResponseWrapper {
        val result = repository.fetchDeals(refresh)
        // Overwritten even when the fetch yields no data, so later updateDeal calls become no-ops
        // until a fetch succeeds.
        latestResponse = result.data
        latestResponse?.let { dealsResponse ->
            offersFilter.applyResponse(dealsResponse)
            savedOffersFilter.applyResponse(dealsResponse)

            // Each limit is stored only when the response carries it; an absent value leaves the
            // earlier stored one in place. Readers must use these exact key strings.
            dealsResponse.rrpConfig?.rrpCommentMaxLength?.let { maxLength ->
                sharedPreferences.prefs.edit().putInt("RRPCommentMaxLength", maxLength).apply()
            }
            dealsResponse.rrpConfig?.rrpCommentMinLength?.let { minLength ->
                sharedPreferences.prefs.edit().putInt("RRPTCommentMinLength", minLength).apply()
            }
            dealsResponse.rrpConfig?.rrpTitleMinLength?.let { minLength ->
                sharedPreferences.prefs.edit().putInt("RRPTitleMinLength", minLength).apply()
            }
            dealsResponse.rrpConfig?.rrpTitleMaxLength?.let { maxLength ->
                sharedPreferences.prefs.edit().putInt("RRPTitleMaxLength", maxLength).apply()
            }
        }

        return OffersResponseWrapper(
            offers = latestResponse?.deals ?: emptyList(),
            retailers = latestResponse?.retailers ?: emptyList(),
            user = latestResponse?.user ?: DealUser(),
            mobile = latestResponse?.mobile,
            promptForFdnOrders = latestResponse?.promptForFdnOrders ?: false,
            promptForAmazonOrders = latestResponse?.promptForAmazonOrders ?: false,
            exception = result.exception,
            speedTestInfo = latestResponse?.rrpConfig?.let {
                // Speed-test info is produced only when the required speed and a non-blank source
                // are both present; otherwise it is null.
                val speedRequired = it.rrpSpeedRequired ?: return@let null
                val testSource = it.rrpTestSpeedSource ?: return@let null
                if (testSource.isNotBlank()) {
                    SpeedTestInfo(speedRequired, testSource)
                } else {
                    null
                }
            }
        )
    }

    suspend fun getOffers(): OffersResponseWrapper = withContext(dispatcher.io) {
        when (offersType) {
            OffersType.ALL -> {
                // Set before filtering so the date filter checks every deal against one timestamp
                // from this call.
                offersFilter.currentTime = Date().time
                // A deal is kept only if the throttle, date and retailer filters all accept it; a
                // missing response gives an empty list.
                OffersResponseWrapper(
                    offers = offersFilter.response?.deals
                        ?.filter { offersFilter.throttle(it) }
                        ?.filter { offersFilter.dateFilter(it) }
                        ?.filter { offersFilter.retailerFilter(it) } ?: emptyList(),
                    retailers = offersFilter.response?.retailers ?: emptyList(),
                    user = offersFilter.response?.user ?: DealUser(),
                    mobile = offersFilter.response?.mobile
                ).also {
                    // The sorter receives the wrapper before it is returned.
                    offersSorter.applySorting(it)
                }
            }

            OffersType.SAVED -> {
                savedOffersFilter.currentTime = Date().time
                OffersResponseWrapper(
                    offers = savedOffersFilter.response?.deals
                        ?.filter { savedOffersFilter.retailerFilter(it) }
                        ?.filter { savedOffersFilter.throttle(it) }
                        ?.filter { savedOffersFilter.dateFilter(it) } ?: emptyList(),
                    retailers = savedOffersFilter.response?.retailers ?: emptyList(),
                    user = savedOffersFilter.response?.user ?: DealUser(),
                    mobile = savedOffersFilter.response?.mobile
                ).also {
                    savedOffersSorter.applySorting(it)
                }

            }
        }
    }

    fun updateDeal(deal: Deal, isNew: Boolean){
        // Does nothing before the first fetch that returned data.
        val response = latestResponse ?: return

        val deals = response.deals.toMutableList()
        // Only isNew is overridden; every other field comes from the passed deal.
        val updatedDeal = deal.copy(isNew = isNew)
        val index = response.deals.indexOfFirst { it.dealId == deal.dealId }
        // The deal must be present in the latest response: indexOfFirst gives -1 otherwise and
        // removeAt throws.
        deals.removeAt(index)
        deals.add(index, updatedDeal)

        val updatedResponse = response.copy(deals = deals)

        // Both filters get the updated response so the all and saved views stay consistent.
        offersFilter.applyResponse(updatedResponse)
        savedOffersFilter.applyResponse(updatedResponse)

        latestResponse = updatedResponse
    }


}
