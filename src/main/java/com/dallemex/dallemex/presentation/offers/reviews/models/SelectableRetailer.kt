package com.dallemex.dallemex.presentation.offers.reviews.models

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import com.dallemex.core.models.SelectableWrapper
import com.dallemex.domain.models.RetailerConfiguration

/**
 * A retailer in a review or scraping list: whether it is picked, whether its review has been sent
 * (or its orders read), and whether its run is going on. Listeners hear each change of the pick.
 */
class SelectableRetailer(
    @JvmField val configuration: RetailerConfiguration,
    val selectedRetailer: ObservableBoolean = ObservableBoolean(false),
    val submitted: ObservableBoolean = ObservableBoolean(false)
) : SelectableWrapper<RetailerConfiguration>(configuration, selectedRetailer) {
    val isSubmitted: ObservableBoolean
        get() = submitted
    val isLoading = ObservableBoolean(false)

    private val listeners = HashMap<(SelectableRetailer, Boolean) -> Unit, Observable.OnPropertyChangedCallback>()

    fun addOnSelectedListener(listener: (SelectableRetailer, Boolean) -> Unit) {
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                listener(this@SelectableRetailer, selectedRetailer.get())
            }
        }
        listeners.put(listener, callback)?.let(selectedRetailer::removeOnPropertyChangedCallback)
        selectedRetailer.addOnPropertyChangedCallback(callback)
    }

    fun removeOnSelectedListener(listener: (SelectableRetailer, Boolean) -> Unit) {
        listeners.remove(listener)?.let(selectedRetailer::removeOnPropertyChangedCallback)
    }
}
