package com.dallemex.dallemex.presentation.offers.fdn

import androidx.lifecycle.viewModelScope
import app.domain.models.SupportedRetailer
import kotlinx.coroutines.launch

/**
 * Receives the supported retailers and builds the retailer selection from them.
 */
internal class SupportedRetailersCallback(private val viewModel: FdnOrdersViewModel) : (List<SupportedRetailer>) -> Unit {

    override fun invoke(list: List<SupportedRetailer>) {
        // The load suspends, so it runs in viewModelScope and is cancelled if the view model is
        // cleared.
        viewModel.viewModelScope.launch {
            viewModel.loadRetailerSelections(list)
        }
    }

}
