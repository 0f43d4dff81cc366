package app.main

import com.dallemex.dallemex.presentation.main.MainViewModel
import com.dallemex.domain.models.Deal
import hl.l_2

class DealErrorCallback(private val viewModel: MainViewModel, private val deal: Deal, private val mode: Int) :
    l_2<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        when(mode) {
            // The error itself is unused. Mode 0 marks the deal true and other modes mark it
            // false. Both then reload offers.
            0 -> {
                viewModel.offersStore.updateDealState(deal, true)
                viewModel.loadOffers()
            }
            else -> {
                viewModel.offersStore.updateDealState(deal, false)
                viewModel.loadOffers()
            }
        }
    }
}
