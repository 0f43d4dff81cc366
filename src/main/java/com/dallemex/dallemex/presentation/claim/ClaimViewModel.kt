package com.dallemex.dallemex.presentation.claim

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.models.BarcodeScanModel
import com.dallemex.dallemex.presentation.claim.models.ClaimDeal
import com.dallemex.core.utils.update
import com.dallemex.domain.models.api.responses.OffersResponseWrapper
import app.di2.SetOffersFlagUseCase
import java.util.ArrayList
import java.util.Calendar

class ClaimViewModel(fetchOffers: SetOffersFlagUseCase) : ViewModel() {
    var selectedDeal: ClaimDeal? = null
    val scannedBarcodes = MutableLiveData<ArrayList<String>>(arrayListOf())
    val claimItems = MutableLiveData<ArrayList<Any>>(arrayListOf())
    val confirmedBarcodes = MutableLiveData<ArrayList<String>>(arrayListOf())
    val pendingScanDeal = MutableLiveData<ClaimDeal>()
    var scannedBarcode: String? = null
    var barcodeScanned = false
    val canContinueLive = MutableLiveData<Boolean>()
    val canContinue = canContinueLive
    var editedDeal: ClaimDeal? = null
    val saveDealEvent = MutableLiveData<Any>()

    val offersResult = MutableLiveData<Any>()
    val offersError = MutableLiveData<Any>()
    val retailersLive = MutableLiveData<Any>()
    val retailers = retailersLive
    val dates = arrayListOf<Long>()
    val todayMillis: Long

    val deals = arrayListOf<Any>()
    val selectedRetailer = MutableLiveData<Any>()
    val selectedDeals = MutableLiveData<ArrayList<ClaimDeal>>(arrayListOf())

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
        fetchOffers(viewModelScope, false, ::onGetDealsSuccess, ::onGetDealsError)
    }

    private fun onGetDealsSuccess(response: OffersResponseWrapper) {
    }


    private fun onGetDealsError(error: Throwable) {

    }

    /**
     * Does nothing unless both a pending deal and a scanned barcode are present. When it runs, it
     * resets all scan state so the next scan starts fresh.
     */
    fun completeBarcodeScan() {
        val deal = pendingScanDeal.value
        val barcode = scannedBarcode
        if (deal != null && barcode != null) {
            confirmedBarcodes.update { barcodes ->
                addBarcodeScan(deal)
                barcodes.add(barcode)
            }
            pendingScanDeal.value = null
            scannedBarcode = null
            barcodeScanned = false
        }
    }

    fun clearSelection() {
        // Empties the lists in place without setting a new value, so observers are not notified.
        scannedBarcodes.value?.clear()
        selectedDeals.value?.clear()
    }

    /**
     * A repeated scan of the same barcode raises that entry's count instead of adding a second
     * entry. Nothing is added while scannedBarcode is null.
     */
    fun addBarcodeScan(claimDeal: ClaimDeal) {
        val barcodeScans = claimDeal.barcodeScans
        val barcodeScanFound = barcodeScans.find { it.barcode == scannedBarcode }

        if (barcodeScanFound != null) {
            barcodeScanFound.count++
        } else {
            scannedBarcode?.let { barcodeScans.add(BarcodeScanModel(it)) }
        }
    }

    /**
     * Leaves canContinue unchanged when selectedDeals has no value. A null barcodeRequired counts
     * as not required.
     */
    fun updateCanContinue() {
        val value = selectedDeals.value ?: return

        val barcodeDeals: ArrayList<ClaimDeal> = arrayListOf()
        value.forEach { item ->
            if (item.deal.barcodeRequired == true) barcodeDeals.add(item)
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
