package com.dallemex.dallemex.presentation.claim

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.results.Result2
import app.core.results.Success
import app.deals.ui.CommandCallback
import app.domain.models.BarcodeScanModel
import com.dallemex.domain.models.Retailer
import deals.ClaimSummary
import app.di2.SetOffersFlagUseCase
import java.util.ArrayList
import java.util.Calendar

class ClaimViewModel(fetchOffers: SetOffersFlagUseCase) : ViewModel() {
    // The deal picked in the deals list.
    val selectedDeal = MutableLiveData<ClaimSummary?>()
    val scannedBarcodes = MutableLiveData<ArrayList<String>>(arrayListOf())
    val claimItems = MutableLiveData<ArrayList<Any>>(arrayListOf())
    val confirmedBarcodes = MutableLiveData<ArrayList<String>>(arrayListOf())
    // The deal a scanned barcode matched, shown in the scanned-deal sheet.
    val scannedDeal = MutableLiveData<ClaimSummary?>()
    val claimLive = scannedDeal
    var scannedBarcode: String? = null
    var barcodeScanned = false
    val canContinueLive = MutableLiveData<Boolean>()
    val canContinue = canContinueLive
    var editedDeal: ClaimSummary? = null
    val saveDealEvent = MutableLiveData<Any>()

    val offersResult = MutableLiveData<Any>()
    val offersError = MutableLiveData<Any>()
    // Every offer of the fetch as a claim item (OffersLoadedHandler), or the fetch's error.
    val submitResult = MutableLiveData<Result2<List<ClaimSummary>>>()
    val retailersLive = MutableLiveData<List<Retailer>>()
    val retailers = retailersLive
    val dates = arrayListOf<Long>()
    val todayMillis: Long

    val deals = arrayListOf<Any>()
    // The retailer and the receipt date chosen on the claim screen.
    val retailerOptions = MutableLiveData<Retailer?>()
    val loadingState = retailerOptions
    val dateOptions = MutableLiveData<Long?>()
    val errorMessage = dateOptions
    // The deals in the claim, with their amounts and barcodes: the claim screen's rows. Choosing
    // another retailer or date empties it.
    val offers = MutableLiveData<ArrayList<ClaimSummary>>(arrayListOf())
    val filteredDeals = arrayListOf<ClaimSummary>()
    val matchingDeals = MutableLiveData<ArrayList<ClaimSummary>>(arrayListOf())
    // The rows of the claim opened for their amount to be changed.
    val selectedDeals = MutableLiveData<ArrayList<ClaimSummary>>(arrayListOf())
    val dealsLive = offers
    val claimedDeals: LiveData<ArrayList<ClaimSummary>> = offers
    // The deals the deals list offers: those not in the claim yet.
    val availableDeals = MutableLiveData<List<ClaimSummary>>()
    // The deal whose barcode is being scanned.
    var editingClaim: ClaimSummary? = null
    val uiEvent = MutableLiveData<Any>()

    // Every claimable offer, as fetched.
    val allDeals: List<ClaimSummary>
        get() = (submitResult.value as? Success<List<ClaimSummary>>)?.data ?: emptyList()

    init {
        // Today at midnight followed by the six previous days
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // dates[0] always equals todayMillis. The list holds seven midnights, newest first.
        todayMillis = calendar.timeInMillis
        dates.add(todayMillis)
        repeat(6) {
            // Calendar.add rolls across month and year ends, e.g. from the 1st back to the last
            // day of the previous month. Adding by DATE keeps the zeroed time fields, so each
            // entry stays at local midnight.
            calendar.add(Calendar.DATE, -1)
            val dateMills = calendar.timeInMillis
            dates.add(dateMills)
        }
        // Runs once per ViewModel instance, and viewModelScope cancels it when the ViewModel is
        // cleared.
        fetchOffers(viewModelScope, false, OffersLoadedHandler(this), OffersErrorHandler(this))
    }

    /**
     * Does nothing unless both a pending deal and a scanned barcode are present. When it runs, it
     * resets all scan state so the next scan starts fresh.
     */
    fun completeBarcodeScan() {
        val deal = scannedDeal.value
        val barcode = scannedBarcode
        if (deal != null && barcode != null) {
            confirmedBarcodes.value?.let { barcodes ->
                // The claim's deal takes the sheet's count; a deal not yet in the claim joins it with this scan.
                offers.value = offers.value?.apply { CommandCallback(this@ClaimViewModel, deal, barcode, 0)(this) }
                barcodes.add(barcode)
                confirmedBarcodes.value = barcodes
            }
            scannedDeal.value = null
            scannedBarcode = null
            barcodeScanned = false
        }
    }

    fun clearSelections() {
        // Empties the lists in place without setting a new value, so observers are not notified.
        scannedBarcodes.value?.clear()
        selectedDeals.value?.clear()
    }

    /**
     * A repeated scan of the same barcode raises that entry's count instead of adding a second
     * entry. Nothing is added while scannedBarcode is null.
     */
    fun addBarcodeScan(claimDeal: ClaimSummary) {
        val barcodeScans = claimDeal.barcodes
        val barcodeScanFound = barcodeScans.find { it.code == scannedBarcode }

        if (barcodeScanFound != null) {
            barcodeScanFound.numberOfScans++
        } else {
            scannedBarcode?.let { barcodeScans.add(BarcodeScanModel(it)) }
        }
    }

    /**
     * Takes the scanned deal, or else the deal being edited, out of the claim.
     */
    fun removeDeal() {
        val deal = scannedDeal.value ?: editedDeal ?: return
        selectedDeals.value = selectedDeals.value?.apply { remove(deal) }
        offers.value = offers.value?.apply { remove(deal) }
        scannedDeal.value = null
        editedDeal = null
        uiEvent.value = Unit
    }

    /**
     * Adds the deal picked in the deals list to the claim.
     */
    fun navigateToCompleteClaim() {
        val deal = selectedDeal.value ?: return
        offers.value = offers.value?.apply { if (!contains(deal)) add(deal) }
        uiEvent.value = Unit
    }

    /**
     * Leaving the deals list drops the deal picked there and the deals gathered in it.
     */
    fun onClose() {
        selectedDeal.value = null
        matchingDeals.value?.clear()
    }

    /**
     * Leaves canContinue unchanged when selectedDeals has no value. A null barcodeEssential counts
     * as not required.
     */
    fun updateCanContinue() {
        val value = selectedDeals.value ?: return

        val barcodeDeals: ArrayList<ClaimSummary> = arrayListOf()
        value.forEach { item ->
            if (item.deal.barcodeEssential == true) barcodeDeals.add(item)
        }

        // With no barcode-required deal, the user may continue once at least one deal is selected.
        if (barcodeDeals.isEmpty()) {
            canContinueLive.value = !value.isEmpty()
        } else {
            // Each barcode-required deal needs at least one scanned barcode from its own barcode
            // list. Deals that do not require a barcode are ignored here.
            val isAllBarcodeMatched = barcodeDeals.all { barcodeDeal ->
                scannedBarcodes.value?.any {
                    barcodeDeal.deal.barcodes.contains(element = it)
                } == true
            }

            canContinueLive.value = isAllBarcodeMatched
        }

    }
}
